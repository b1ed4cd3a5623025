/*
 * Wires FragmentConfirmBonus to its layout. The constructor looks up the bonus field, the cash
 * total and the currency label, and attaches click listeners to four views that call the decline,
 * accept, back and options handlers. Each clickable view is kept in a field so unbind can detach
 * its listener. Unbind then clears the fragment's view fields and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentConfirmBonus_ViewBinding implements Unbinder {

	/**
	 * Set by the constructor and nulled by unbind; a null value marks the bindings as already
	 * cleared.
	 */
	private FragmentConfirmBonus target;

	/**
	 * These four views are kept only so unbind can remove the listeners set on them.
	 */
	private View viewDecline;
	private View viewAccept;
	private View viewBack;
	private View viewOptions;

	@UiThread
	public FragmentConfirmBonus_ViewBinding(final FragmentConfirmBonus target, View source) {
		this.target = target;

		View view;
		target.etEditBonuses = Utils.findRequiredViewAsType(source, R.id.et_bonuses_cost, "field 'etEditBonuses'", EditText.class);
		target.tvCashCost = Utils.findRequiredViewAsType(source, R.id.tv_cash_cost, "field 'tvCashCost'", TextView.class);
		target.cvBonusesCost = Utils.findRequiredViewAsType(source, R.id.cv_bonuses_cost, "field 'cvBonusesCost'", TextView.class);
		view = Utils.findRequiredView(source, R.id.cb_button_decline, "method 'onButtonDeclineClicked'");
		viewDecline = view;
		// ButterKnife's debouncing listener drops further clicks until the main thread has handled
		// the current one, so a quick double tap does not run accept or decline twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonDeclineClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.cb_button_accept, "method 'onButtonAcceptClicked'");
		viewAccept = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonAcceptClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.toolbar_action_button, "method 'onFBack'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.phone_number, "method 'onOpenOptionsMenuClicked'");
		viewOptions = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onOpenOptionsMenuClicked();
			}
		});
	}

	@Override
	public void unbind() {
		FragmentConfirmBonus target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etEditBonuses = null;
		target.tvCashCost = null;
		target.cvBonusesCost = null;

		// Listeners are removed before the view references are dropped, so the views no longer
		// point back at the fragment.
		viewDecline.setOnClickListener(null);
		viewDecline = null;
		viewAccept.setOnClickListener(null);
		viewAccept = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewOptions.setOnClickListener(null);
		viewOptions = null;
	}

}

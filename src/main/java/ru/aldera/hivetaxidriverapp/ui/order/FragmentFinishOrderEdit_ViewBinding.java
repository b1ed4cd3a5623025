/*
 * Binds FragmentFinishOrderEdit to its layout. The cost field and the send button are each
 * assigned to a fragment field and given a listener, while the back view only gets a click
 * listener. Unbind reverses all of this once and throws if it is called again.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentFinishOrderEdit_ViewBinding implements Unbinder {

	private FragmentFinishOrderEdit target;

	/**
	 * Holds the cost field so unbind can remove its editor action listener.
	 */
	private View texteditor;
	private View viewActionButton;
	private View viewBack;

	@UiThread
	public FragmentFinishOrderEdit_ViewBinding(final FragmentFinishOrderEdit target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.foe_action_edit_text, "field 'foeEditCost' and method 'onEditorAction'");
		// castView checks the type of the found view and reports the field name if it is not an
		// EditText.
		target.foeEditCost = Utils.castView(view, R.id.foe_action_edit_text, "field 'foeEditCost'", EditText.class);
		texteditor = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
				// Returns the fragment's result, so a done action is reported as handled and other
				// actions fall back to the default behaviour.
				return target.onEditorAction(p0, p1, p2);
			}
		});
		target.foeStartCost = Utils.findRequiredViewAsType(source, R.id.foe_start_cost, "field 'foeStartCost'", TextView.class);
		view = Utils.findRequiredView(source, R.id.foe_action_button, "field 'foeActionButton' and method 'sendNewCost'");
		target.foeActionButton = Utils.castView(view, R.id.foe_action_button, "field 'foeActionButton'", TextView.class);
		viewActionButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.sendNewCost();
			}
		});
		view = Utils.findRequiredView(source, R.id.v3_f_o_e_f_back, "method 'onFBack'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFBack();
			}
		});
	}

	@Override
	public void unbind() {
		FragmentFinishOrderEdit target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.foeEditCost = null;
		target.foeStartCost = null;
		target.foeActionButton = null;

		((TextView) texteditor).setOnEditorActionListener(null);
		texteditor = null;
		viewActionButton.setOnClickListener(null);
		viewActionButton = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}

}

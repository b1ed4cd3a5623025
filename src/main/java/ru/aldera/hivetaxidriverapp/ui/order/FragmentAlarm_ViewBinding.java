/*
 * Connects FragmentAlarm to its inflated layout. The constructor assigns the message view and
 * routes close clicks to onCloseButtonClicked, and unbind releases both so the fragment no longer
 * holds these views.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentAlarm_ViewBinding implements Unbinder {
	private FragmentAlarm target;

	private View viewClose;

	@UiThread
	public FragmentAlarm_ViewBinding(final FragmentAlarm target, View source) {
		this.target = target;

		View view;
		target.messageView = Utils.findRequiredViewAsType(source, R.id.alarm_text, "field 'messageView'", TextView.class);
		// findRequiredView fails with the quoted description if the layout lacks this id, instead
		// of returning null.
		view = Utils.findRequiredView(source, R.id.alarm_close, "method 'onCloseButtonClicked'");
		viewClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCloseButtonClicked();
			}
		});
	}

	@Override
	public void unbind() {
		FragmentAlarm target = this.target;
		// A second unbind call throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.messageView = null;

		viewClose.setOnClickListener(null);
		viewClose = null;
	}
}

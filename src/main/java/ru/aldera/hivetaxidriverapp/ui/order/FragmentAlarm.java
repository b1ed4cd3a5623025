/*
 * Displays the text passed in the "message" argument and removes itself from the work activity
 * when its close button is pressed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentAlarm extends FragmentWithBinding {

	@BindView(R.id.alarm_text) TextView messageView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments, the text view keeps whatever text the layout gives it.
		if (getArguments() != null)
			messageView.setText(getArguments().getString("message"));
	}

	@OnClick(R.id.alarm_close)
	void onCloseButtonClicked() {
		getWorkActivity().removeFragment(FragmentAlarm.this);
	}
}

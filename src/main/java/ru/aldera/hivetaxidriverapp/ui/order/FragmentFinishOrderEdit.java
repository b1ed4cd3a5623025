/*
 * Lets the driver enter a corrected order cost and send it over the app bus. The start and current
 * costs arrive as argument strings and are normalised with trimDecimals. The current cost is
 * placed in the edit field and the keyboard is shown. Every edit, and the keyboard's done action,
 * runs updateButtonState. That method enables the send button only for a number that parses and
 * that the cost change mode and the fixed-price flag allow. Sending posts BusCorrectSumm and
 * closes the screen through clearExtraFragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusCorrectSumm;
import ru.aldera.hivetaxidriverapp.order.CostChangeMode;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentFinishOrderEdit extends FragmentWithBinding {

	@BindView(R.id.foe_action_edit_text) EditText foeEditCost;
	@BindView(R.id.foe_start_cost) TextView foeStartCost;
	@BindView(R.id.foe_action_button) TextView foeActionButton;
	/**
	 * Holds the trimmed start cost. updateButtonState compares new input against this value, not
	 * against currentCost.
	 */
	private String startCost;
	/**
	 * Holds the trimmed current cost, which is sent instead when the field cannot be parsed.
	 */
	private String currentCost;
	/**
	 * When true, the change-mode limits are skipped and any number that parses enables the button.
	 */
	private boolean fixPrice;


	public static FragmentWithBinding newInstance(String startCost, String currentCost, Boolean fixPrice) {
		return new FragmentFinishOrderEdit()
				.putArgString("startCost", startCost)
				.putArgString("currentCost", currentCost)
				.putArgBoolean("fixPrice", fixPrice)
				.withViewId(R.layout.v3_f_order_edit_finish);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getArguments() == null) {
			return;
		}
		TextViewCompat.setAutoSizeTextTypeWithDefaults(foeStartCost, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

		String startCost = getArguments().getString("startCost");
		String currentCost = getArguments().getString("currentCost");

		this.startCost = TextFormatter.trimDecimals(new BigDecimal(startCost)).toString();
		this.currentCost = TextFormatter.trimDecimals(new BigDecimal(currentCost)).toString();
		fixPrice = getArguments().getBoolean("fixPrice");

		String orderPrice = this.startCost + " so’m";
		foeStartCost.setText(orderPrice);
		foeEditCost.setText(this.currentCost);
		// Moves the cursor to the end of the prefilled cost.
		foeEditCost.setSelection(foeEditCost.getText().length());
		// The watcher is attached after setText, so prefilling does not run updateButtonState and
		// the button starts in its layout state.
		foeEditCost.addTextChangedListener(createCostWatcher());
		DeviceInfo.showKeyboard(foeEditCost);
	}

	@OnClick(R.id.v3_f_o_e_f_back)
	void onFBack() {
		getWorkActivity().clearExtraFragment();
	}

	@Override
	public void onPause() {
		// Hides the keyboard that onActivityCreated showed, before the pause is passed on.
		DeviceInfo.hideKeyboard(getContext(), foeEditCost);
		super.onPause();
	}

	@OnEditorAction(R.id.foe_action_edit_text)
	boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			BigDecimal newCost;
			try {
				newCost = new BigDecimal(view.getText().toString());
			} catch (NumberFormatException e) {
				// not a number: the button gets disabled
				newCost = null;
			}
			updateButtonState(newCost);
			return true;
		}
		// Other editor actions return false and are left to the default handling.
		return false;
	}

	@OnClick(R.id.foe_action_button)
	void sendNewCost() {
		BigDecimal newCost;
		try {
			String newCostStr = foeEditCost.getText().toString().trim();
			newCost = TextFormatter.trimDecimals(new BigDecimal(newCostStr));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, for example an empty field or "12a", sends the current cost instead.
			newCost = new BigDecimal(currentCost);
		}
		App.instance.getBusProvider().post(new BusCorrectSumm(newCost));
		getWorkActivity().clearExtraFragment();
	}

	private TextWatcher createCostWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				BigDecimal newCost;
				try {
					newCost = new BigDecimal(s.toString().trim());
				} catch (NumberFormatException e) {
					newCost = null;
				}
				updateButtonState(newCost);
			}
		};
	}

	void updateButtonState(BigDecimal newCost) {
		boolean enable = newCost != null;
		CostChangeMode allowedChange = ServiceLocator.getAppState().settings.getCostChangeMode();

		// Example: with ONLY_MORE and a start cost of 100, input 120 enables the button and 90
		// disables it. ONLY_LESS reverses this, and NO or fixPrice leave only the parse check.
		if (!fixPrice && !allowedChange.equals(CostChangeMode.NO) && enable) {
			BigDecimal oldCost = new BigDecimal(startCost);

			if (allowedChange.equals(CostChangeMode.ONLY_MORE)) {
				enable = newCost.compareTo(oldCost) >= 0;
			}
			if (allowedChange.equals(CostChangeMode.ONLY_LESS)) {
				enable = newCost.compareTo(oldCost) <= 0;
			}
		}

		foeActionButton.setEnabled(enable);
		foeActionButton.setTextColor(getColorRes(enable ? R.color.text_white : R.color.bg_disabled_day));
	}

}

/*
 * Lets the driver confirm or edit a bonus amount and then calls finishOrderWorkWithRating with it.
 * newInstance stores the bonus and income as trimmed strings in the arguments. onActivityCreated
 * fills the editable bonus field, the cash total and the currency label. The accept and decline
 * handlers pass a float to the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.BonusInputWatcher;

public final class FragmentConfirmBonus extends FragmentWithBinding {

	@BindView(R.id.et_bonuses_cost) EditText etEditBonuses;
	@BindView(R.id.tv_cash_cost) TextView tvCashCost;
	@BindView(R.id.cv_bonuses_cost) TextView cvBonusesCost;

	/**
	 * Holds the original bonus string from the arguments; onButtonAcceptClicked falls back to it
	 * when the edited text does not parse.
	 */
	String bonuses;

	public static FragmentWithBinding newInstance(BigDecimal bonuses, BigDecimal totalIncome) {
		String bonusesString = TextFormatter.trimDecimals(bonuses).toString();
		String income = TextFormatter.trimDecimals(totalIncome).toString();

		return new FragmentConfirmBonus()
				.putArgString("bonuses", bonusesString)
				.putArgString("totalIncomeRounded", income)
				.withViewId(R.layout.f_confirm_bonus);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getArguments() == null) {
			return;
		}

		bonuses = getArguments().getString("bonuses");
		String totalIncome = getArguments().getString("totalIncomeRounded");
		// If either value is missing, the views stay as the layout defines them and no input
		// watcher is attached.
		if (bonuses == null || totalIncome == null) {
			return;
		}

		String cashCost = totalIncome + "so’m";
		etEditBonuses.setText(bonuses);
		etEditBonuses.setEnabled(true);
		// The watcher receives both amounts as floats; for example, "150" and "2000" become 150.0
		// and 2000.0.
		etEditBonuses.addTextChangedListener(new BonusInputWatcher(Float.valueOf(bonuses), Float.valueOf(totalIncome)));

		TextViewCompat.setAutoSizeTextTypeWithDefaults(tvCashCost, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		tvCashCost.setText(cashCost);
		cvBonusesCost.setText(TextFormatter.applyCurrencyFont("so’m"));

	}

	@OnClick(R.id.cb_button_decline)
	public void onButtonDeclineClicked() {
		// Declining finishes with an amount of zero.
		getWorkActivity().finishOrderWorkWithRating(0.0F);
	}

	@OnClick(R.id.cb_button_accept)
	public void onButtonAcceptClicked() {
		float bonusesPrice = Float.parseFloat(bonuses);
		try {
			// Input that does not parse, such as an empty field, keeps the original bonuses value.
			bonusesPrice = Float.parseFloat(etEditBonuses.getText().toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		getWorkActivity().finishOrderWorkWithRating(bonusesPrice);
	}

	@OnClick(R.id.toolbar_action_button)
	public void onFBack() {
		getWorkActivity().removeFragment(FragmentConfirmBonus.this);
	}

	@OnClick(R.id.phone_number)
	public void onOpenOptionsMenuClicked() {
		App.instance.getBusProvider().post(new BusOnOptionButtonPressed());
	}

}

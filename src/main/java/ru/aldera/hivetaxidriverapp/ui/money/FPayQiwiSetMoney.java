/*
 * Lets the driver type a top-up amount on an on-screen keypad for the QIWI phone passed in, then
 * sends that phone and the typed digits through WSPaymentQiwiWalletToOrg. The amount view holds
 * the only input state. Digit keys append to it, delete trims it, send reads it, and the bus
 * handler reads it again to fill the success screen. The phone is read from the arguments once, in
 * onActivityCreated, and is then used by both send and the success handler, so neither may run
 * before that method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.network.WSPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Ввод суммы пополнения баланса с QIWI Кошелька (перевод с кошелька организации) на клавиатуре
 * экрана. Сумма — целое число больше нуля.
 */
public final class FPayQiwiSetMoney extends FragmentWithBinding {
    @BindView(R.id.qiwi_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.qiwi_set_money_phone) TextView phoneView;
    @BindView(R.id.qiwi_amount) TextView amountEditCost;

    /**
     * Set from the "phone" argument in onActivityCreated; null until then.
     */
    private String phone;

    /**
     * A sum of 0 or less leaves the amount field empty (see onActivityCreated), so callers pass 0
     * when they have no starting amount.
     */
    public static FragmentWithBinding newInstance(String phone, long sum, ArrayList<String> tagList) {
        return new FPayQiwiSetMoney()
                .withViewId(R.layout.f_pay_qiwi_set_money)
                .putArgString("phone", phone)
                .putArgLong("sum", sum)
                .putArgStringList("tagList", tagList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        phone = getArguments().getString("phone");
        bindToolbarV1(toolbar, true, getString(R.string.pay_qiwi_header));
        phoneView.setText(phone);
        // The watcher is attached before the starting sum is written, so that setText passes
        // through it as well. It is handed the view's original colour, the one the send check
        // later replaces with the danger colour.
        amountEditCost.addTextChangedListener(new AmountTextWatcher(this, amountEditCost.getCurrentTextColor()));
        // For example, a sum of 500 shows "500", while 0 or a negative value leaves the field as
        // the layout has it.
        long sum = getArguments().getLong("sum");
        if (sum > 0)
            amountEditCost.setText(String.valueOf(sum));
    }

    @OnClick({R.id.qiwi_key_1, R.id.qiwi_key_2, R.id.qiwi_key_3, R.id.qiwi_key_4, R.id.qiwi_key_5,
            R.id.qiwi_key_6, R.id.qiwi_key_7, R.id.qiwi_key_8, R.id.qiwi_key_9, R.id.qiwi_key_0,
            R.id.qiwi_key_00})
    void onClickKey(View key) {
        // Appends the tapped key's own label, so the "00" key adds two zeros at once. No length
        // limit is applied here.
        amountEditCost.append(((TextView) key).getText());
    }

    @OnClick(R.id.qiwi_key_del)
    void onClickDel(View view) {
        // On an empty field nothing happens. Otherwise exactly one character, the last one, is
        // dropped.
        CharSequence amount = amountEditCost.getText();
        if (amount.length() > 0)
            amountEditCost.setText(amount.subSequence(0, amount.length() - 1));
    }

    @OnClick(R.id.qiwi_send)
    void onClickSend(View view) {
        // The text is sent as typed. "000" is refused by the check below, while "0500" passes and
        // is sent unchanged.
        String digits = amountEditCost.getText().toString();
        // An empty or zero amount is not sent; it turns red until the next key.
        if (digits.isEmpty() || digits.matches("0+")) {
            amountEditCost.setTextColor(getColorRes(R.color.text_danger));
            postToast(getString(R.string.text_set_summ));
            return;
        }
        // The progress indicator is shown only after the amount has passed the check, so a refused
        // amount leaves the screen usable.
        getWorkActivity().showProgress();
        WSPaymentQiwiWalletToOrg.request(phone, digits);
    }

    @Subscribe
    public void onBusPaymentQiwiWalletToOrg(BusPaymentQiwiWalletToOrg message) {
        // Runs on any BusPaymentQiwiWalletToOrg message. Nothing is read from the message; the
        // amount shown is the field's text at the moment the message arrives.
        getWorkActivity().showQiwiSuccess(amountEditCost.getText().toString(), phone);
    }
}

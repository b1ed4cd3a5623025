/*
 * Shows the driver's QIWI wallet phones in a spinner and passes the chosen one on to the amount
 * step. newInstance copies the phone list into the fragment arguments, or stores null when there
 * is none. onActivityCreated turns that into an array for PhoneNumberAdapter. The select tap sends
 * the chosen phone to showQiwiSetMoney with a sum of 0 and no tag list, and a second button opens
 * a video tutorial.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Выбор номера телефона QIWI Кошелька, с которого пополняется баланс.
 */
public final class FragmentPayQiwiSelectPhone extends FragmentWithBinding {
    @BindView(R.id.qiwi_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.qiwi_phone_spinner) Spinner phoneSpinner;

    /**
     * The list is copied into an ArrayList because putArgStringList takes that type.
     */
    public static FragmentWithBinding newInstance(WSPaymentGetCredentials.Payments payments) {
        // The phones are absent when the screen opens before the driver's phones arrived.
        ArrayList<String> phones = payments == null || payments.values == null
                ? null
                : new ArrayList<>(payments.values);
        return new FragmentPayQiwiSelectPhone()
                .withViewId(R.layout.f_pay_qiwi_select_phone)
                .putArgStringList("phones", phones);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindToolbarV1(toolbar, true, getString(R.string.pay_qiwi_header));
        ArrayList<String> phoneList = getArguments().getStringArrayList("phones");
        // A null list becomes an empty array, so the spinner shows no rows instead of failing.
        String[] phones = phoneList == null ? new String[0] : phoneList.toArray(new String[0]);
        phoneSpinner.setAdapter(new PhoneNumberAdapter(getContext(), R.layout.phone_row, phones));
    }

    @OnClick(R.id.qiwi_select_phone)
    void onClickButtonSelectPhone() {
        // With no rows in the spinner, getSelectedItem returns null.
        String phone = (String) phoneSpinner.getSelectedItem();
        // A tap with no phone selected does nothing.
        if (phone == null)
            return;
        // A sum of 0 opens the amount screen with an empty field.
        getWorkActivity().showQiwiSetMoney(phone, 0, null);
    }

    @OnClick(R.id.qiwi_show_tutorial)
    void onShowTutorial() {
        // The link comes from a string resource, so it can be changed without touching code.
        openYoutube(getString(R.string.youtube_qiwi_showtutorial));
    }
}

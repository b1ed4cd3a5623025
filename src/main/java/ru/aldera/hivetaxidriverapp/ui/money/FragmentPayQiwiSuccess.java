/*
 * Closing step of a balance top-up. newInstance packs the amount and phone strings into the
 * fragment arguments, and onCreate reads them back. onCreateView inflates the layout, binds the
 * annotated views and wires the finish button to the activity's back handling. onActivityCreated
 * fills the toolbar and both texts, which works because the views are already bound by then.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Этот фрагмент отображает финально окно зачисления баланса Qiwi кошелька, показывает введенную сумму и номер телефона.
 */
public final class FragmentPayQiwiSuccess extends FragmentBase {
    @BindView(R.id.qiwi_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.f_fpfinish_money_text_summa) TextView textViewSumma;
    @BindView(R.id.f_fpfinish_money_text_phone) TextView textViewPhone;

    private String digits;
    private String phone;

    /**
     * The framework recreates fragments through this no-argument constructor, so all values travel
     * in the arguments bundle instead.
     */
    public FragmentPayQiwiSuccess() {}

    public static FragmentPayQiwiSuccess newInstance(String digits, String phone) {
        FragmentPayQiwiSuccess fragment = new FragmentPayQiwiSuccess();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads; a mismatch leaves the fields null.
        args.putString("digits", digits);
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Without arguments, both digits and phone stay null and are displayed as they are.
        if(getArguments() == null) {
            return;
        }

        this.digits = getArguments().getString("digits");
        this.phone = getArguments().getString("phone");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.f_pay_qiwi_success, container, false);
        ButterKnife.bind(this, rootView);

        // слушатель по кнопке завершения
        ((Button) rootView.findViewById(R.id.f_fpfinish_money_button_finish)).setOnClickListener(this::onBackButtonClick);

        return rootView;
    }

    // закрываем фрагмент
    private void onBackButtonClick(View button) {
        getWorkActivity().onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        bindToolbarV1(toolbar, false, getString(R.string.pay_qiwi_header));
        // The amount is followed by a space and a fixed currency suffix, so digits "1500" is shown
        // as "1500 so’m".
        textViewSumma.setText(String.format("%s %s", digits, "so\u2019m"));
        textViewPhone.setText(phone);
    }
}

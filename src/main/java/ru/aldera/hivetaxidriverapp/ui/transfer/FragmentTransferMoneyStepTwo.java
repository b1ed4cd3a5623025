/*
 * Confirmation step of a transfer. It shows the recipient name, call sign and rounded amount from
 * the server's reply to step one. On continue it sends WSPaymentTransferConfirm with the transfer
 * id. The confirmation comes back as BusPaymentTransferConfirmCome on the event bus and opens the
 * finish screen. Because bus registration spans onCreateView to onDestroyView, the event is
 * handled only while this view exists.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferConfirm;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;

public final class FragmentTransferMoneyStepTwo extends FragmentBase {
    @BindView(R.id.f_transfer_name)
    TextView fioView;
    @BindView(R.id.f_transfer_bort)
    TextView bortView;
    @BindView(R.id.f_transfer_summ)
    TextView summView;
    @BindView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;
    /**
     * transaction is the server's transfer id and the only value sent on confirm. The other fields
     * are for display.
     */
    private String transaction;
    private long callSign;
    private float summ;
    private String fio;
    private Unbinder unbinder;

    /**
     * The key "call_sign" here must match the one read in onCreate.
     */
    public static FragmentTransferMoneyStepTwo newInstance(String fio, long callSign, float summ, String transaction) {
        FragmentTransferMoneyStepTwo fragment = new FragmentTransferMoneyStepTwo();
        Bundle args = new Bundle();
        args.putString("fio", fio);
        args.putLong("call_sign", callSign);
        args.putFloat("summ", summ);
        args.putString("transaction", transaction);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fio = getArguments().getString("fio");
            callSign = getArguments().getLong("call_sign");
            summ = getArguments().getFloat("summ");
            transaction = getArguments().getString("transaction");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_money_step_two, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.instance.getBus().register(this);
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindToolbarV1(toolbar, false, getString(R.string.menu_transfer));
        // All four views are bound by now, because onActivityCreated follows onCreateView.
        fioView.setText(fio);
        bortView.setText(String.valueOf(callSign));
        summView.setText(TextFormatter.formatAmount(
                TextFormatter.formatRounded(summ)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        App.instance.getBus().unregister(this);
    }

    @OnClick({R.id.f_transfer_continue})
    public void onClickContinue() {
        getWorkActivity().showProgress();
        // Progress is shown before the request, so the driver sees activity until the confirmation
        // event arrives.
        WSPaymentTransferConfirm.request(transaction);
    }

    @Subscribe
    public void on(BusPaymentTransferConfirmCome busPaymentTransferConfirmCome) {
        // The event's contents are not read; its arrival alone moves the flow to the finish
        // screen.
        getWorkActivity().showMoneyTransferFinish();
    }

}

/*
 * Shown when a requested transfer exceeds the driver's balance: it displays the current balance
 * and offers two exits. Cancel closes the transfer flow. Send returns to step one prefilled with
 * the original sum and call sign. The three values travel in the arguments Bundle built by
 * newInstance and are read back in onCreate. ButterKnife binding and event bus registration start
 * in onCreateView and are undone together in onDestroyView.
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

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;

public final class FragmentTransferMoneyErrorBalanse extends FragmentBase {
    @BindView(R.id.f_transfer_info)
    TextView fTransferInfo;
    /**
     * summ is the amount the driver tried to send, balans the balance to display, and callSign the
     * recipient. All stay 0 if the fragment has no arguments.
     */
    private float summ;
    private float balans;
    private long callSign;
    private Unbinder unbinder;

    /**
     * The Bundle keys written here must match those read in onCreate, or the screen shows zeros.
     */
    public static FragmentTransferMoneyErrorBalanse newInstance(float summ, float balans, long callSign) {

        FragmentTransferMoneyErrorBalanse fragment = new FragmentTransferMoneyErrorBalanse();
        Bundle args = new Bundle();
        args.putFloat("summ", summ);
        args.putFloat("balans", balans);
        args.putLong("callSign", callSign);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            summ = getArguments().getFloat("summ");
            balans = getArguments().getFloat("balans");
            callSign = getArguments().getLong("callSign");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException if unbind runs twice, so this must run once per
        // created view.
        unbinder.unbind();
        App.instance.getBus().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_money_error_balanse, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.instance.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The balance is rounded, then formatted as currency. The TextView is bound by now because
        // onActivityCreated runs after onCreateView.
        fTransferInfo.setText(TextFormatter.formatAmount(TextFormatter.formatRounded(balans)));

    }

    @OnClick(R.id.f_transfer_cancel)
    public void onCancel() {
        getWorkActivity().closeTransfer();
    }

    @OnClick(R.id.f_transfer_send_summ)
    public void onSendSumm() {
        // Passes the original sum rather than the balance, so step one shows what the driver tried
        // to send and can be edited down.
        getWorkActivity().showTransferStepOne(summ, callSign);
    }
}

/*
 * First step of a transfer: the driver types a recipient call sign and an amount, and
 * StepOneSummTextWatcher reformats the amount on each edit. Continue strips non-digits, rejects
 * empty fields, then compares the amount with the balance from ServiceLocator's app state. With
 * enough balance it shows progress and sends a WSPaymentTransferNew request. Otherwise it opens
 * the insufficient-balance screen. The reply arrives as BusPaymentTransferNewCome on the event
 * bus, which is why the fragment registers in onCreateView. That reply then leads to step two with
 * the server's recipient, amount and transfer id.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;

public final class FragmentTransferMoneyStepOne extends FragmentBase {
    @BindView(R.id.f_transfer_summ)
    EditText fTransferSum;
    @BindView(R.id.f_transfer_drivers)
    EditText fTransferDrivers;
    @BindView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;
    private Unbinder unbinder;
    /**
     * A callSign of -1 marks a fresh entry with nothing to prefill. A real call sign arrives when
     * the balance error screen sends the driver back here.
     */
    private float sum = 0;
    private long callSign = -1;

    public static Fragment newInstance(float sum, long callSign) {
        FragmentTransferMoneyStepOne fragment = new FragmentTransferMoneyStepOne();
        Bundle args = new Bundle();
        args.putFloat("sum", sum);
        // The call sign is stored under the key "balans", and onCreate reads that same key, so the
        // two must change together.
        args.putLong("balans", callSign);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sum = getArguments().getFloat("sum");
            callSign = getArguments().getLong("balans");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_step_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.instance.getBus().register(this);
        // The hint shows zero formatted as currency until the driver types.
        fTransferSum.setHint(TextFormatter.formatAmount(BigDecimal.ZERO));
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindToolbarV1(toolbar, false, getString(R.string.menu_transfer));
        // The watcher is attached before the prefill below, so the setText of the sum also runs
        // through it and gets the suffix and cursor placement.
        fTransferSum.addTextChangedListener(new StepOneSummTextWatcher(this));
        if (callSign != -1) {
            fTransferDrivers.setText(String.valueOf(callSign));
            SpannableStringBuilder value = TextFormatter.formatAmount(TextFormatter.formatRounded(sum));
            fTransferSum.setText(value);
            fTransferSum.requestFocus();
            // Focus and the soft keyboard go to the amount field, so a driver returning from the
            // balance error can adjust the sum at once.
            InputMethodManager imm = (InputMethodManager) getWorkActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(fTransferSum, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        App.instance.getBus().unregister(this);
    }

    @OnClick({R.id.f_transfer_continue})
    void onClickContinue() {
        // Removing every non-digit drops the currency suffix added by the watcher, e.g. "1500so’m"
        // becomes "1500".
        String summStr = String.valueOf(fTransferSum.getText()).replaceAll("\\D", "");
        String driversStr = String.valueOf(fTransferDrivers.getText());
        DeviceInfo.hideKeyboard(getWorkActivity(), fTransferSum);

        // The call sign is checked first, so when both fields are empty only the call sign toast
        // appears.
        if ("".equals(driversStr)) {
            postToast(getWorkActivity().getString(R.string.callsign_empty));
            return;
        }

        if ("".equals(summStr)) {
            postToast(getWorkActivity().getString(R.string.summ_empty));
            return;
        }

        // At this point summStr holds only digits.
        float summ = Float.parseFloat(summStr);
        long callsign = Long.parseLong(driversStr);

        // An equal balance is enough: a balance of 1000 allows a transfer of 1000, while 1001 goes
        // to the error screen.
        float balans = ServiceLocator.getAppState().balance;
        if (balans >= summ) {
            getWorkActivity().showProgress();
            WSPaymentTransferNew.request(callsign, summ);
        } else {
            getWorkActivity().showTransferErrorBalance(summ, balans, callsign);
        }
    }

    @Subscribe
    public void on(BusPaymentTransferNewCome busPaymentTransferNewCome) {
        getWorkActivity().showTransferStepTwo(busPaymentTransferNewCome.result.recipient.name,
                busPaymentTransferNewCome.result.recipient.callsign,
                busPaymentTransferNewCome.result.amount,
                busPaymentTransferNewCome.result.transferId);
    }
}

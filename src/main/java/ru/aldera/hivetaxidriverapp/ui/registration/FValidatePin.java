package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.network.WSSessionAuthTime;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;

/**
 * Second step of a car's sign-in: the driver's PIN salts the Session.auth signature. The session's
 * answer (BusFValidatePin) either opens the work screen or shows why the PIN was refused.
 */
public final class FValidatePin extends FragmentBase {
    @BindView(R.id.validate_pin_value) EditText validatePinValue;

    public static FValidatePin newInstance() {
        return new FValidatePin();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_validate_pin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        App.instance.getBus().register(this);
    }

    @Override
    public void onStop() {
        App.instance.getBus().unregister(this);
        super.onStop();
    }

    /**
     * Session.time then Session.auth; the socket opens first if it is not open yet.
     */
    @OnClick(R.id.validate_pin_send)
    public void sendPin() {
        String pin = validatePinValue.getText().toString().trim();
        if (pin.length() != 4) {
            validatePinValue.setError(getString(R.string.error_lenght_code));
            return;
        }
        ServiceLocator.getSessionStore().setDriverPin(pin);
        getInitPinActivity().showProgress();
        WSSessionAuthTime.request();
    }

    /**
     * A successful auth posts this twice; the first one leaves for the work screen.
     */
    @Subscribe
    public void onValidatePin(BusFValidatePin event) {
        ActivityInitPin activity = getInitPinActivity();
        if (activity == null || activity.isFinishing()) return;
        activity.hideProgress();
        if (event.error != null) {
            activity.showDialog(event.error.title, event.error.message);
            return;
        }
        App.pinInitialized = true;
        ActivityWork.launch(activity, activity.getIntent());
        activity.finish();
    }

    /**
     * Back goes to the callsign step.
     */
    @Override
    public boolean handlesBackPress() {
        getInitPinActivity().showCallsignStep();
        return true;
    }
}

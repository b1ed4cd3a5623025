/*
 * Asks for the driver's callsign as the first step of a car's sign-in. A non-empty callsign is
 * sent to the HR API with a WorkerCallback. When that callback reports the worker, the worker id
 * is stored as the on-behalf worker in the session and the host activity moves to the PIN step. An
 * empty field shows an error on the field itself and sends nothing.
 */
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

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;

/**
 * First step of a car's sign-in: the driver's callsign finds the worker the car works on behalf
 * of, then the PIN step follows.
 */
public final class FValidateCallsign extends FragmentBase {
    @BindView(R.id.validate_callsign_value) EditText validateCallsignValue;

    public static FValidateCallsign newInstance() {
        return new FValidateCallsign();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_validate_callsign, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.validate_callsign_send)
    public void sendCallsign() {
        // Trimming means a callsign of only spaces counts as empty.
        String callsign = validateCallsignValue.getText().toString().trim();
        if (callsign.isEmpty()) {
            // The field's own error text is used, not a dialog, and no progress is shown.
            validateCallsignValue.setError(getString(R.string.reg_callsign));
            return;
        }
        // Progress is shown before the request starts; this fragment does not hide it again.
        getInitPinActivity().showProgress();
        ServiceLocator.getHrApi().getWorkerByCallsign(callsign, new WorkerCallback(this));
    }

    /**
     * The worker found for the callsign signs in through this car.
     */
    void onWorkerFound(long workerId) {
        // The id is stored before the PIN step opens, so that step starts with it already in the
        // session store.
        ServiceLocator.getSessionStore().setOnBehalfWorkerId(workerId);
        getInitPinActivity().showPinStep();
    }

    /**
     * Returns the same host activity as getInitPinActivity, under another name usable within the
     * package.
     */
    ActivityInitPin getPinActivity() {
        return getInitPinActivity();
    }
}

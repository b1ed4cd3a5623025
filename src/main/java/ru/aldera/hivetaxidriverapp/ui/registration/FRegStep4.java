/*
 * Fourth registration step: the driver types a 4-character confirmation code, which is sent with
 * the session id from the registration activity's state and handled by ConfirmCodeCallback. From
 * the same screen the code can be requested again, by SMS or with the "voice" type, through
 * initDriverReSubmit. A single countdown timer, reused across requests, paces the resend. onCreate
 * captures the registration data that later supplies the phone shown on screen, so the host must
 * be an ActivityRegistration.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.RegistrationData;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.ui.views.PhoneMaskWatcher;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;

public final class FRegStep4 extends RegFragment {
    private CountDownTimer resendTimer;
    /**
     * Same RegistrationData object as the activity state, so the phoneDisplay written by the phone
     * step is visible here.
     */
    private RegistrationData regData;
    /**
     * Kept so a repeated setCodeMask call removes the previous watcher instead of stacking a
     * second one.
     */
    private PhoneMaskWatcher codeMaskWatcher;

    @BindView(R.id.edit_step_tree_code) EditText editStepTreeCode;
    @BindView(R.id.send_step_tree_code) Button sendStepTreeCode;
    @BindView(R.id.reg_resent_sms) ImageView loginResendSms;
    @BindView(R.id.reg_error_sms) TextView regErrorSms;
    @BindView(R.id.reg_login_counter) TextView loginCounter;
    @BindView(R.id.reg_step_tree_phone_info) TextView regStepTreePhoneInfo;
    @BindView(R.id.reg_block_error_right) FrameLayout regBlockErrorRight;
    @BindView(R.id.reg_block_error_left) FrameLayout regBlockErrorLeft;
    @BindView(R.id.reg_text_resent_sms) TextView regTextResentSms;

    public static FRegStep4 newInstance() {
        return new FRegStep4();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RegistrationData rd = ((ActivityRegistration) getActivity()).state.registrationData;
        regData = rd;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step_4, container, false);
        ButterKnife.bind(this, view);

        editStepTreeCode.setOnEditorActionListener(this::onCodeEditorAction);
        editStepTreeCode.addTextChangedListener(new CodeTextWatcher(this));
        return view;
    }

    private boolean onCodeEditorAction(TextView view, int actionId, KeyEvent event) {
        if ( actionId == EditorInfo.IME_ACTION_SEND ) {
            sendStepTreeCode();
        }
        return false;
    }

    /**
     * Enables the button only when the trimmed code has exactly 4 characters. For example, "12 "
     * trims to 2 characters and disables it.
     */
    void updateSendButton(final String code) {
        if (code.trim().length() != 4) {
            sendStepTreeCode.setEnabled(false);
            sendStepTreeCode.setBackgroundResource(R.color.bg_disabled_night);
            return;
        }
        sendStepTreeCode.setEnabled(true);
        sendStepTreeCode.setBackgroundResource(R.color.text_comment);
    }

    private void submitCode(final String code) {
        ActivityRegistration registration = ((ActivityRegistration) getActivity());
        // A detached fragment or a missing HRApi returns without sending a request.
        if ( registration == null ) return;

        ConfirmCodeCallback regCodeCallback = new ConfirmCodeCallback(this, registration);
        HRApi hrApi = ServiceLocator.getHrApi();
        if( hrApi == null ) return;

        String session_id = registration.state.sessionId;
        hrApi.initDriverConfirm(session_id, code, regCodeCallback);
    }

    @OnClick(2131297140)
    public void sendStepTreeCode() {
        // Requires exactly 4 characters without trimming; a missing field or missing text also
        // counts as invalid.
        if( editStepTreeCode == null || editStepTreeCode.getText() == null
                || editStepTreeCode.getText().toString().length() != 4 ) {
            String stringCodeError = getResources().getString(R.string.error_code);
            showError(stringCodeError);
            return;
        }
        showProgress();
        String code = editStepTreeCode.getText().toString();
        submitCode(code);
    }

    private void setCodeMask(String mask) {
        if (codeMaskWatcher != null) {
            editStepTreeCode.removeTextChangedListener(codeMaskWatcher);
        }
        codeMaskWatcher = new PhoneMaskWatcher(mask);
        editStepTreeCode.addTextChangedListener(codeMaskWatcher);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCodeMask("####");
        // regData was set in onCreate, so the phone line shows the display form stored by the
        // previous step.
        regStepTreePhoneInfo.setText(regData.phoneDisplay);
    }

    private void startResendTimer() {
        // An existing timer is cancelled and started again, so the countdown restarts from the
        // beginning instead of a second timer running alongside it.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer.start();
        } else {
            resendTimer = new ResendCountDownTimer(this, 30000L, 1000L);
            resendTimer.start();
        }
    }

    @OnClick(2131297087)
    public void regErrorSms() {
        startResendTimer();
        // The error link is hidden and both resend blocks are shown, with the timer already
        // counting.
        regErrorSms.setVisibility(View.GONE);
        regBlockErrorRight.setVisibility(View.VISIBLE);
        regBlockErrorLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(2131297083)
    public void regCall() {
        showProgress();
        ResubmitVoiceCallback regResubmitCallback = new ResubmitVoiceCallback(this);

        ActivityRegistration activity = (ActivityRegistration) getActivity();
        if ( activity == null ) return;

        HRApi hrApi = ServiceLocator.getHrApi();
        if ( hrApi == null ) return;

        String session_id  = activity.state.sessionId;
        // The resend type is "voice" here and null in regBlockErrorLeft; ResubmitVoiceCallback
        // handles this reply.
        hrApi.initDriverReSubmit(session_id, "voice", regResubmitCallback);
    }

    private int resolveColor(int colorRes) {
        return ContextCompat.getColor(getActivity(), colorRes);
    }

    @OnClick(2131297082)
    public void regBlockErrorLeft() {
        loginCounter.setVisibility(View.VISIBLE);
        loginResendSms.setVisibility(View.GONE);
        regTextResentSms.setTextColor(resolveColor(R.color.night_text_secondary));
        // The SMS block stops taking clicks, and the counter replaces the resend icon before the
        // request is made, so a second tap cannot resend while the timer runs.
        regBlockErrorLeft.setClickable(false);
        startResendTimer();
        ResubmitSmsCallback regResubmitCallback = new ResubmitSmsCallback(this);

        ActivityRegistration activity = (ActivityRegistration) getActivity();
        if ( activity == null ) return;

        HRApi hrApi = ServiceLocator.getHrApi();
        if ( hrApi == null ) return;

        String session_id = activity.state.sessionId;
        hrApi.initDriverReSubmit(session_id, null, regResubmitCallback);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled and dropped so it cannot tick into destroyed views. After the
        // view is rebuilt, startResendTimer creates a new one.
        if ( resendTimer != null ) {
            resendTimer.cancel();
        }
        resendTimer = null;
        DeviceInfo.hideKeyboard(getActivity(), editStepTreeCode);
        super.onDestroyView();
    }
}

package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Step 4's resend countdown: the seconds left are shown and the resend block stays disabled until
 * the end.
 */
class ResendCountDownTimer extends CountDownTimer {
    final FRegStep4 fragment;

    ResendCountDownTimer(FRegStep4 fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.regBlockErrorLeft.setClickable(false);
        fragment.loginCounter.setVisibility(View.VISIBLE);
        fragment.loginCounter.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        fragment.loginCounter.setVisibility(View.GONE);
        fragment.loginResendSms.setVisibility(View.VISIBLE);
        fragment.regBlockErrorLeft.setClickable(true);
    }
}

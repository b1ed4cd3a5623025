/*
 * Drives ActivityLogin's resend controls from a CountDownTimer. Each tick keeps the resend clicker
 * disabled and shows the remaining seconds in place of the resend label. The finish swaps them
 * back and re-enables the clicker.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;
import android.view.View;

/**
 * ActivityLogin's resend countdown: the SMS can be sent again once it ends.
 */
class LoginCountDownTimer extends CountDownTimer {
    final ActivityLogin login;

    LoginCountDownTimer(ActivityLogin login, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.login = login;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled again on every tick, not only the first, so the clicker stays off for the whole
        // countdown.
        login.loginResendsmsClicker.setEnabled(false);
        login.loginResendSms.setVisibility(View.GONE);
        login.loginCounter.setVisibility(View.VISIBLE);
        // Integer division floors the seconds, e.g. 4999 ms left shows "4".
        login.loginCounter.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        login.loginCounter.setVisibility(View.GONE);
        login.loginResendSms.setVisibility(View.VISIBLE);
        login.loginResendsmsClicker.setEnabled(true);
    }
}

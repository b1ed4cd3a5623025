/*
 * Countdown that closes an ActivityOrderMessageBox once millisInFuture milliseconds have passed.
 * The tick callbacks do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.CountDownTimer;

class OrderMessageBoxTimer extends CountDownTimer {
        final ActivityOrderMessageBox box;

        OrderMessageBoxTimer(ActivityOrderMessageBox box, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.box = box;
        }
        @Override
        public void onFinish() {
            // Skips finish when the activity is already closing, for example after the user closed
            // it.
            if (!box.isFinishing()) {
                box.finish();
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

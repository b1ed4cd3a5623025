/*
 * Watches OrderTimerManager's once-a-second Timer: every two seconds it checks whether the app
 * clock has moved, rebuilds the Timer if it has not, and then rearms itself.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;

class CountdownRestarter extends CountDownTimer {
    final OrderTimerManager owner;

    CountdownRestarter(OrderTimerManager owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // если время не менялось, перезапускаем таймер
        if (owner.last_usctime == App.instance.getTime()) {
            // Only TickTask advances the app clock, so a value unchanged since the last check
            // means no tick ran; the old Timer is cancelled and start creates a new one.
            if (owner.timer != null) {
                owner.timer.cancel();
            }
            owner.timer = null;
            owner.start();
        }
        // The time is recorded and the countdown rearmed in both branches, so the next check
        // compares against this moment.
        owner.last_usctime = App.instance.getTime();
        owner.startCountdown();
    }
}

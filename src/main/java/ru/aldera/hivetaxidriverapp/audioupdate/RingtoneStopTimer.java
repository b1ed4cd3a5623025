/*
 * Counts down and, when it finishes, stops the ringtone at its stored index in the owning
 * DriverSettings if that ringtone exists and is still playing; ticks do nothing.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.media.Ringtone;
import android.os.CountDownTimer;

class RingtoneStopTimer extends CountDownTimer {
    final DriverSettings owner;
    final int ringtoneIndex;

    RingtoneStopTimer(DriverSettings stt, long millisInFuture, long countDownInterval, int ringtoneNumber) {
        super(millisInFuture, countDownInterval);
        owner = stt;
        ringtoneIndex = ringtoneNumber;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Ringtone r = owner.getRingtone(ringtoneIndex);
        if (r == null) return;
        if (r.isPlaying()) r.stop();
    }
}

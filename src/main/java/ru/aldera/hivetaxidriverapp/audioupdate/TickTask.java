/*
 * Drives OrderTimerManager once a second. The Timer thread posts tick to the main looper, which
 * advances the app clock by 1000, starts the watchdog countdown on the first tick, posts
 * BusUPDSeconds and runs checkOrders.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import java.util.TimerTask;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;

class TickTask extends TimerTask {
    final OrderTimerManager owner;

    TickTask(OrderTimerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.post(this::tick);
    }

    private void tick() {
        // A null timer means stop has run, so ticks that were already posted do nothing.
        if (owner.timer != null) {
            App.instance.setTime(App.instance.getTime() + 1000L);
            App.instance.setElapsedTime(App.instance.getElapsedTime() + 1000L);
            if (!owner.uisstarted) {
                owner.last_usctime = App.instance.getTime();
                owner.startCountdown();
                owner.uisstarted = true;
            }
            App.instance.getBus().post(new BusUPDSeconds());
            owner.checkOrders();
        }
    }
}

/*
 * Counts down while ignoring its ticks, and on finishing posts BusUpdateOptionDrawer once.
 * DrawerMenuFragment page 0 responds by possibly requesting the active plan and updating its plan
 * button.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;

class OptionDrawerTimer extends CountDownTimer {

        final FragmentCallsDrawer drawer;

        OptionDrawerTimer(final FragmentCallsDrawer drawer, final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.drawer = drawer;
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            //dummy
        }

        @Override
        public void onFinish() {
            App.instance.getBus().post(new BusUpdateOptionDrawer());
        }
    }

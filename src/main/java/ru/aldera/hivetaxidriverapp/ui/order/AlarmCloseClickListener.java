/*
 * Routes a tap on the alarm screen's close control to FragmentAlarm.onCloseButtonClicked; the
 * ButterKnife debouncing base class drops repeat taps that arrive before the first one has been
 * handled.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmCloseClickListener extends DebouncingOnClickListener {
    final FragmentAlarm_ViewBinding binding;
    final FragmentAlarm alarm;

    AlarmCloseClickListener(FragmentAlarm_ViewBinding binding, FragmentAlarm alarm) {
        this.binding = binding;
        this.alarm = alarm;
    }

    @Override
    public void doClick(View view) {
        this.alarm.onCloseButtonClicked();
    }
}

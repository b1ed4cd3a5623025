/*
 * Sends a tap on the fourth choice button of the late-arrival screen to the shared onClickButton
 * handler. It passes the tapped view, so the fragment can tell which button fired.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LateArrivalFourthButtonListener extends DebouncingOnClickListener {
    final FragmentOrderLateArrival_ViewBinding binding;
    final FragmentOrderLateArrival arrival;

    LateArrivalFourthButtonListener(FragmentOrderLateArrival_ViewBinding binding, FragmentOrderLateArrival arrival) {
        this.binding = binding;
        this.arrival = arrival;
    }

    @Override
    public void doClick(View view) {
        this.arrival.onClickButton(view);
    }
}

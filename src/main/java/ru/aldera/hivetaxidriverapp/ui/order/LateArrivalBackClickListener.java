/*
 * Sends a tap on the back control of the late-arrival screen to FragmentOrderLateArrival.onBack.
 * The ButterKnife base class debounces it, so a quick double tap makes only one call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LateArrivalBackClickListener extends DebouncingOnClickListener {
    final FragmentOrderLateArrival_ViewBinding binding;
    final FragmentOrderLateArrival arrival;

    LateArrivalBackClickListener(FragmentOrderLateArrival_ViewBinding binding, FragmentOrderLateArrival arrival) {
        this.binding = binding;
        this.arrival = arrival;
    }

    @Override
    public void doClick(View view) {
        this.arrival.onBack();
    }
}

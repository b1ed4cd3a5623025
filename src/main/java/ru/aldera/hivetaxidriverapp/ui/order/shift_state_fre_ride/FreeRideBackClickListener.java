/*
 * Forwards a click on the free-ride screen's back control to aaaBack on the activity. The
 * debouncing base class drops rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FreeRideBackClickListener extends DebouncingOnClickListener {
  final FreeRideActivity activity;
  final FreeRideActivity_ViewBinding binding;

  FreeRideBackClickListener(FreeRideActivity_ViewBinding binding, FreeRideActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.aaaBack();
  }
}

/*
 * Forwards a click on the options screen's ready control to onReady. The ButterKnife debouncing
 * base class drops rapid repeat clicks first.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OptionsReadyClickListener extends DebouncingOnClickListener {
  final FFreeRideOptions options;
  final FFreeRideOptions_ViewBinding binding;

  OptionsReadyClickListener(FFreeRideOptions_ViewBinding binding, FFreeRideOptions options) {
    this.binding = binding;
    this.options = options;
  }

  @Override public void doClick(View view) {
    options.onReady();
  }
}

/*
 * Forwards a map-screen ready click to onReady on the held map object. The debouncing base class
 * drops rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapReadyClickListener extends DebouncingOnClickListener {
  final FFreeRideMap map;
  final FFreeRideMap_ViewBinding binding;

  MapReadyClickListener(FFreeRideMap_ViewBinding binding, FFreeRideMap map) {
    this.binding = binding;
    this.map = map;
  }

  @Override public void doClick(View view) {
    map.onReady();
  }
}

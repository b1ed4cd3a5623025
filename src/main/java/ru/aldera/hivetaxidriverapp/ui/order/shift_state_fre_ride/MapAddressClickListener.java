/*
 * Forwards a map-screen click to clAddress on the held map object. The debouncing base class drops
 * rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapAddressClickListener extends DebouncingOnClickListener {
  final FFreeRideMap map;
  final FFreeRideMap_ViewBinding binding;

  MapAddressClickListener(FFreeRideMap_ViewBinding binding, FFreeRideMap map) {
    this.binding = binding;
    this.map = map;
  }

  @Override public void doClick(View view) {
    map.clAddress();
  }
}

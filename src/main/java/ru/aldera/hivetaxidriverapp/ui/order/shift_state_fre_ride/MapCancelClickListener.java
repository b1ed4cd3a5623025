/*
 * Forwards a map-screen cancel click to onCancel on the held map object. The debouncing base class
 * drops rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapCancelClickListener extends DebouncingOnClickListener {
  final FFreeRideMap map;
  final FFreeRideMap_ViewBinding binding;

  MapCancelClickListener(FFreeRideMap_ViewBinding binding, FFreeRideMap map) {
    this.binding = binding;
    this.map = map;
  }

  @Override public void doClick(View view) {
    map.onCancel();
  }
}

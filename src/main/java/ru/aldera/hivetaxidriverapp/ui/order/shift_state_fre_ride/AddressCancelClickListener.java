/*
 * Forwards a click on the address screen's cancel control to onButtonCancel. The ButterKnife
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressCancelClickListener extends DebouncingOnClickListener {
  final FFreeRideAddress address;
  final FFreeRideAddress_ViewBinding binding;

  AddressCancelClickListener(FFreeRideAddress_ViewBinding binding, FFreeRideAddress address) {
    this.binding = binding;
    this.address = address;
  }

  @Override public void doClick(View view) {
    address.onButtonCancel();
  }
}

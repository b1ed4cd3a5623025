/*
 * Forwards a click on the tariff screen's options control to toOptions. The debouncing base class
 * drops rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TariffOptionsClickListener extends DebouncingOnClickListener {
  final FFreeSetTariff tariff;
  final FFreeSetTariff_ViewBinding binding;

  TariffOptionsClickListener(FFreeSetTariff_ViewBinding binding, FFreeSetTariff tariff) {
    this.binding = binding;
    this.tariff = tariff;
  }

  @Override public void doClick(View view) {
    tariff.toOptions();
  }
}

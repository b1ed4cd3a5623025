/*
 * Click handler that forwards each tap on the clear icon of the map search field to
 * FTaximetrRideMap.clAddress; its base class drops taps repeated in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
  final FTaximetrRideMap_ViewBinding binding;

  final FTaximetrRideMap map;

  ClearClickListener(FTaximetrRideMap_ViewBinding binding, FTaximetrRideMap map) {
    super();

    this.binding = binding;
    this.map = map;
  }

  @Override
  public void doClick(View p) {
    map.clAddress();
  }
}

/*
 * Click handler that forwards each tap on the map screen's cancel button to
 * FTaximetrRideMap.onCancel; its ButterKnife base class drops taps repeated in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapCancelClickListener extends DebouncingOnClickListener {
  final FTaximetrRideMap_ViewBinding binding;

  final FTaximetrRideMap map;

  MapCancelClickListener(FTaximetrRideMap_ViewBinding binding, FTaximetrRideMap map) {
    super();

    this.binding = binding;
    this.map = map;
  }

  @Override
  public void doClick(View p) {
    map.onCancel();
  }
}

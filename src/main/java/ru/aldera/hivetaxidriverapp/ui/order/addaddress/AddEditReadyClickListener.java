/*
 * Click handler that forwards each tap on the FAddEditAddress ready control to onReady; its
 * ButterKnife base class drops taps repeated in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEditReadyClickListener extends DebouncingOnClickListener {
  final FAddEditAddress_ViewBinding binding;

  final FAddEditAddress owner;

  AddEditReadyClickListener(FAddEditAddress_ViewBinding binding, FAddEditAddress owner) {
    super();

    this.binding = binding;
    this.owner = owner;
  }

  @Override
  public void doClick(View p) {
    owner.onReady();
  }
}

/*
 * Click handler that forwards each tap on the FAddEditAddress cancel control to onButtonCancel;
 * its ButterKnife base class drops taps repeated in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEditCancelClickListener extends DebouncingOnClickListener {
  final FAddEditAddress_ViewBinding binding;

  final FAddEditAddress owner;

  AddEditCancelClickListener(FAddEditAddress_ViewBinding binding, FAddEditAddress owner) {
    super();

    this.binding = binding;
    this.owner = owner;
  }

  @Override
  public void doClick(View p) {
    owner.onButtonCancel();
  }
}

/*
 * Click handler that forwards each tap on the AddAddressActivity back control to aaaBack; its
 * ButterKnife base class drops taps repeated in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AaaBackClickListener extends DebouncingOnClickListener {
  final AddAddressActivity_ViewBinding binding;

  final AddAddressActivity activity;

  AaaBackClickListener(AddAddressActivity_ViewBinding binding, AddAddressActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p) {
    activity.aaaBack();
  }
}

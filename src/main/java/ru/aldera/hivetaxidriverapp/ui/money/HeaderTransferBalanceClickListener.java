/*
 * Debounced click listener for the transfer action in AdapterMoneyList.HHeader; each accepted
 * click calls onTransferBalance, and the ButterKnife base class drops quick repeats.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeaderTransferBalanceClickListener extends DebouncingOnClickListener {
  final AdapterMoneyList$HHeader_ViewBinding binding;
  final AdapterMoneyList.HHeader header;

  HeaderTransferBalanceClickListener(AdapterMoneyList$HHeader_ViewBinding binding, AdapterMoneyList.HHeader header) {
    this.binding = binding;
    this.header = header;
  }

  @Override
  public void doClick(View view) {
    header.onTransferBalance();
  }
}

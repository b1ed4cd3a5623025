/*
 * Debounced click listener for the add-balance action in AdapterMoneyList.HHeader; each accepted
 * click calls onAddBalance, and the ButterKnife base class drops quick repeats.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeaderAddBalanceClickListener extends DebouncingOnClickListener {
  final AdapterMoneyList$HHeader_ViewBinding binding;
  final AdapterMoneyList.HHeader header;

  HeaderAddBalanceClickListener(AdapterMoneyList$HHeader_ViewBinding binding, AdapterMoneyList.HHeader header) {
    this.binding = binding;
    this.header = header;
  }

  @Override
  public void doClick(View view) {
    header.onAddBalance();
  }
}

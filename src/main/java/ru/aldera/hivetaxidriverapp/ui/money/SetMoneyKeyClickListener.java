/*
 * Debounced click listener for the keys of FPayQiwiSetMoney; it passes the clicked view itself to
 * onClickKey, so one handler serves every key.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetMoneyKeyClickListener extends DebouncingOnClickListener {
  final FPayQiwiSetMoney_ViewBinding binding;
  final FPayQiwiSetMoney money;

  SetMoneyKeyClickListener(FPayQiwiSetMoney_ViewBinding binding, FPayQiwiSetMoney money) {
    this.binding = binding;
    this.money = money;
  }

  @Override
  public void doClick(View view) {
    money.onClickKey(view);
  }
}

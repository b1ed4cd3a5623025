/*
 * Second debounced key listener of FPayQiwiSetMoney with the same behavior: the clicked view
 * itself goes to onClickKey.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetMoneyKeyClickListenerAlt extends DebouncingOnClickListener {
  final FPayQiwiSetMoney_ViewBinding binding;
  final FPayQiwiSetMoney money;

  SetMoneyKeyClickListenerAlt(FPayQiwiSetMoney_ViewBinding binding, FPayQiwiSetMoney money) {
    this.binding = binding;
    this.money = money;
  }

  @Override
  public void doClick(View view) {
    money.onClickKey(view);
  }
}

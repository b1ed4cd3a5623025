/*
 * Debounced click listener for FragmentMoney's third tab; each accepted click calls onTab3Clicked,
 * and the ButterKnife base class drops rapid repeats.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentMoneyTab3Click extends DebouncingOnClickListener {
  final FragmentMoney_ViewBinding binding;
  final FragmentMoney fragment;

  FragmentMoneyTab3Click(FragmentMoney_ViewBinding binding, FragmentMoney fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onTab3Clicked();
  }
}

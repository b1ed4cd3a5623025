/*
 * Debounced click listener for FragmentMoneyList's third tab; each accepted click calls
 * onTab3Clicked, while the ButterKnife base class drops rapid repeats.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentMoneyListTab3Click extends DebouncingOnClickListener {
  final FragmentMoneyList_ViewBinding binding;
  final FragmentMoneyList fragment;

  FragmentMoneyListTab3Click(FragmentMoneyList_ViewBinding binding, FragmentMoneyList fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onTab3Clicked();
  }
}

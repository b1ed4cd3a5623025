/*
 * Click listener for the first filter tab of AdapterMoneyList.HFilter; it forwards each click to
 * onTab1Clicked, and ButterKnife's debouncing base class drops quick repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterTab1ClickListener extends DebouncingOnClickListener {
  final AdapterMoneyList$HFilter_ViewBinding binding;
  final AdapterMoneyList.HFilter filter;

  FilterTab1ClickListener(AdapterMoneyList$HFilter_ViewBinding binding, AdapterMoneyList.HFilter filter) {
    this.binding = binding;
    this.filter = filter;
  }

  @Override
  public void doClick(View view) {
    filter.onTab1Clicked();
  }
}

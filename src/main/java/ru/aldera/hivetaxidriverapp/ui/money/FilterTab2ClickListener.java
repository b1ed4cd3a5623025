/*
 * Click listener for the second filter tab of AdapterMoneyList.HFilter; it forwards each click to
 * onTab2Clicked, and ButterKnife's debouncing base class drops quick repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterTab2ClickListener extends DebouncingOnClickListener {
  final AdapterMoneyList$HFilter_ViewBinding binding;
  final AdapterMoneyList.HFilter filter;

  FilterTab2ClickListener(AdapterMoneyList$HFilter_ViewBinding binding, AdapterMoneyList.HFilter filter) {
    this.binding = binding;
    this.filter = filter;
  }

  @Override
  public void doClick(View view) {
    filter.onTab2Clicked();
  }
}

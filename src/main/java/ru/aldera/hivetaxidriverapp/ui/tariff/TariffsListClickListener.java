/*
 * Turns a click on the list screen's close button into FragmentTariffsList.onTariffClose;
 * ButterKnife's debouncing base class collapses rapid repeated clicks into one.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TariffsListClickListener extends DebouncingOnClickListener {
  private final FragmentTariffsList_ViewBinding binding;
  private final FragmentTariffsList fragment;

  TariffsListClickListener(FragmentTariffsList_ViewBinding binding, FragmentTariffsList fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onTariffClose();
  }
}

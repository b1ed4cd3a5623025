/*
 * Shows one driver plan and offers either activating it or ending the current activation. The list
 * screen stores the plan in shared app state and passes an id: with an id the button requests
 * activation, without one it requests deactivation. Results arrive as bus events. Activation also
 * starts a timeout counted in BusUPDSeconds events, which the activation handler, back press and
 * view teardown cancel through stopWaiting.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditTariffClickListener extends DebouncingOnClickListener {
  private final FragmentEditTariff_ViewBinding binding;
  private final FragmentEditTariff fragment;

  EditTariffClickListener(FragmentEditTariff_ViewBinding binding, FragmentEditTariff fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.closePlan();
  }
}

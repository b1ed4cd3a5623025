/*
 * Debounced click handler that forwards each tap accepted by the debouncing base class to
 * changeStand on the home fragment, without passing the tapped view.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeStandClickListener extends DebouncingOnClickListener {
  final FragmentHome_ViewBinding binding;
  final FragmentHome home;

  ChangeStandClickListener(FragmentHome_ViewBinding binding, FragmentHome home) {
    super();
    this.binding = binding;
    this.home = home;
  }

  @Override public void doClick(View view) {
    home.changeStand();
  }
}

/*
 * Debounced click handler that calls openStatistic on the home fragment whenever the debouncing
 * base class accepts a tap, with no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenStatisticClickListener extends DebouncingOnClickListener {
  final FragmentHome_ViewBinding binding;
  final FragmentHome home;

  OpenStatisticClickListener(FragmentHome_ViewBinding binding, FragmentHome home) {
    super();
    this.binding = binding;
    this.home = home;
  }

  @Override public void doClick(View view) {
    home.openStatistic();
  }
}

/*
 * Debounced click handler on the home fragment: each tap the debouncing base class accepts calls
 * openActualOrdersEmpty, which takes no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenActualOrdersClickListener extends DebouncingOnClickListener {
  final FragmentHome_ViewBinding binding;
  final FragmentHome home;

  OpenActualOrdersClickListener(FragmentHome_ViewBinding binding, FragmentHome home) {
    super();
    this.binding = binding;
    this.home = home;
  }

  @Override public void doClick(View view) {
    home.openActualOrdersEmpty();
  }
}

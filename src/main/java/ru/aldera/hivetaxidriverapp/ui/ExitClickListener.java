/*
 * Debounced click handler that routes each tap accepted by the debouncing base class to onExit on
 * the home fragment; the clicked view is dropped.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitClickListener extends DebouncingOnClickListener {
  final FragmentHome_ViewBinding binding;
  final FragmentHome home;

  ExitClickListener(FragmentHome_ViewBinding binding, FragmentHome home) {
    super();
    this.binding = binding;
    this.home = home;
  }

  @Override public void doClick(View view) {
    home.onExit();
  }
}

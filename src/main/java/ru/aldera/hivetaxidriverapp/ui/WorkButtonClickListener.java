/*
 * Debounced click handler that forwards the tapped view itself to onWorkButtonClicked on the home
 * fragment for each tap the debouncing base class accepts.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkButtonClickListener extends DebouncingOnClickListener {
  final FragmentHome_ViewBinding binding;
  final FragmentHome home;

  WorkButtonClickListener(FragmentHome_ViewBinding binding, FragmentHome home) {
    super();
    this.binding = binding;
    this.home = home;
  }

  @Override public void doClick(View view) {
    home.onWorkButtonClicked(view);
  }
}

/*
 * Debounced click handler that calls onExit on its FragmentGPSStatus target, holding a reference
 * to the view binding that created it as well.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitClickListener extends DebouncingOnClickListener {
  final FragmentGPSStatus_ViewBinding binding;

  final FragmentGPSStatus target;

  ExitClickListener(FragmentGPSStatus_ViewBinding binding, FragmentGPSStatus target) {
    this.target = target;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    target.onExit();
  }
}

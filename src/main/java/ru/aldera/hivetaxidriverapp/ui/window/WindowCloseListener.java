/*
 * Debounced click handler that calls windowClose on its ActivityWindowBox target, holding a
 * reference to the view binding that created it as well.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WindowCloseListener extends DebouncingOnClickListener {
  final ActivityWindowBox_ViewBinding binding;

  final ActivityWindowBox target;

  WindowCloseListener(ActivityWindowBox_ViewBinding binding, ActivityWindowBox target) {
    this.target = target;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    target.windowClose();
  }
}

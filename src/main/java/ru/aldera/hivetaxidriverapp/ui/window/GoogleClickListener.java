/*
 * Debounced click handler that calls onGoogle on its FragmentUpdAppDialog target, holding a
 * reference to the view binding that created it as well.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoogleClickListener extends DebouncingOnClickListener {
  final FragmentUpdAppDialog_ViewBinding binding;

  final FragmentUpdAppDialog target;

  GoogleClickListener(FragmentUpdAppDialog_ViewBinding binding, FragmentUpdAppDialog target) {
    this.target = target;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    target.onGoogle();
  }
}

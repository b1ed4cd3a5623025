/*
 * Debounced click handler for the settings screen: each tap the debouncing base class accepts
 * calls isEnabledPreOrder on the settings fragment, with no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreOrderClickListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  PreOrderClickListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.isEnabledPreOrder();
  }
}

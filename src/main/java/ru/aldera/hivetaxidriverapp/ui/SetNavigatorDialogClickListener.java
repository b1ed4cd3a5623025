/*
 * Debounced click handler for the settings screen: each tap the debouncing base class accepts
 * calls showDialogSetNavigator on the settings fragment, with no argument passed.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetNavigatorDialogClickListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  SetNavigatorDialogClickListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.showDialogSetNavigator();
  }
}

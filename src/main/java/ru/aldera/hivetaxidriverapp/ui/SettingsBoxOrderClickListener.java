/*
 * Debounced click handler that calls showBoxOrderDialog on the settings fragment for each tap the
 * debouncing base class accepts, passing no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsBoxOrderClickListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  SettingsBoxOrderClickListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.showBoxOrderDialog();
  }
}

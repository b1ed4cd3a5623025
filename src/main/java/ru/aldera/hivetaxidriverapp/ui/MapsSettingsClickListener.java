/*
 * Debounced click handler for the settings screen that forwards each tap accepted by the
 * debouncing base class to onSettingsMaps on the settings fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapsSettingsClickListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  MapsSettingsClickListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onSettingsMaps();
  }
}

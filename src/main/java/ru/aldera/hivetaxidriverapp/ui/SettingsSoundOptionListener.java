/*
 * Debounced click handler that forwards the tapped view to onClickMenuItemSound on the settings
 * fragment, the same target the other sound listeners use.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsSoundOptionListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  SettingsSoundOptionListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onClickMenuItemSound(view);
  }
}

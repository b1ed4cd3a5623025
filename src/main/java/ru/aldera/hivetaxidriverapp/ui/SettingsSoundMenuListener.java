/*
 * Debounced click handler sharing onClickMenuItemSound with the other sound listeners; it passes
 * the tapped view so the fragment method knows which view fired.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsSoundMenuListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  SettingsSoundMenuListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onClickMenuItemSound(view);
  }
}

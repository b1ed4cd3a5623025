/*
 * Debounced click handler for the settings fragment: each tap the debouncing base class accepts
 * calls onSettingsLocale, which receives nothing about the tapped view.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocaleClickListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  LocaleClickListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onSettingsLocale();
  }
}

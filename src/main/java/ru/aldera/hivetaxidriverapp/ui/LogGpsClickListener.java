/*
 * Debounced click handler that calls onLogGps on the settings fragment for each tap the debouncing
 * base class lets through, with no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogGpsClickListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  LogGpsClickListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onLogGps();
  }
}

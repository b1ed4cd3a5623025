/*
 * Debounced click handler that passes the tapped view to onClickMenuItemSound on the settings
 * fragment, letting one method serve several bound sound views.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsSoundPlayListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  SettingsSoundPlayListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onClickMenuItemSound(view);
  }
}

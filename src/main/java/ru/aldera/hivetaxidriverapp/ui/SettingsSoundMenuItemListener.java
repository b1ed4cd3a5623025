/*
 * Debounced click handler that hands the tapped view itself to onClickMenuItemSound on the
 * settings fragment, so that one method receives whichever bound view fired.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsSoundMenuItemListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  SettingsSoundMenuItemListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onClickMenuItemSound(view);
  }
}

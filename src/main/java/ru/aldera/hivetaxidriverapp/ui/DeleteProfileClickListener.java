/*
 * Debounced click handler for the settings screen: each tap the debouncing base class accepts
 * calls onDeleteProfile on the settings fragment, passing no view or other argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteProfileClickListener extends DebouncingOnClickListener {
  final FragmentSettings_ViewBinding binding;
  final FragmentSettings settings;

  DeleteProfileClickListener(FragmentSettings_ViewBinding binding, FragmentSettings settings) {
    super();
    this.binding = binding;
    this.settings = settings;
  }

  @Override public void doClick(View view) {
    settings.onDeleteProfile();
  }
}

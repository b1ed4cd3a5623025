/*
 * Debounced click listener that forwards a tap on the close view to the new-version fragment's
 * onNewVersionCloseClicked handler.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionCloseListener extends DebouncingOnClickListener {
  final FragmentNewVersion_ViewBinding binding;

  final FragmentNewVersion version;

  NewVersionCloseListener(FragmentNewVersion_ViewBinding binding, FragmentNewVersion version) {
    this.binding = binding;
    this.version = version;
  }

  @Override
  public void doClick(View view) {
    this.version.onNewVersionCloseClicked();
  }
}

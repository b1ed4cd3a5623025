/*
 * Debounced click listener that forwards a tap on the open-market view to the new-version
 * fragment's onNewVersionOpenMarketClicked handler.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionOpenMarketListener extends DebouncingOnClickListener {
  final FragmentNewVersion_ViewBinding binding;

  final FragmentNewVersion version;

  NewVersionOpenMarketListener(FragmentNewVersion_ViewBinding binding, FragmentNewVersion version) {
    this.binding = binding;
    this.version = version;
  }

  @Override
  public void doClick(View view) {
    this.version.onNewVersionOpenMarketClicked();
  }
}

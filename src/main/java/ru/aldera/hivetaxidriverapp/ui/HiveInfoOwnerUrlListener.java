/*
 * Debounced click handler for the hive info fragment that calls onOwnerUrl whenever the debouncing
 * base class accepts a tap, passing no argument along.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveInfoOwnerUrlListener extends DebouncingOnClickListener {
  final FragmentHiveInfo_ViewBinding binding;
  final FragmentHiveInfo info;

  HiveInfoOwnerUrlListener(FragmentHiveInfo_ViewBinding binding, FragmentHiveInfo info) {
    super();
    this.binding = binding;
    this.info = info;
  }

  @Override public void doClick(View view) {
    info.onOwnerUrl();
  }
}

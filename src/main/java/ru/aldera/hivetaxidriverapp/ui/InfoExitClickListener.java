/*
 * Debounced click handler bound to the block object info fragment; each tap the debouncing base
 * class accepts calls onExitLinearLayout there, with no argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InfoExitClickListener extends DebouncingOnClickListener {
  final FragmentBlockObjectInfo_ViewBinding binding;
  final FragmentBlockObjectInfo info;

  InfoExitClickListener(FragmentBlockObjectInfo_ViewBinding binding, FragmentBlockObjectInfo info) {
    super();
    this.binding = binding;
    this.info = info;
  }

  @Override public void doClick(View view) {
    info.onExitLinearLayout();
  }
}

/*
 * Debounced click handler for the hive info fragment: each tap the debouncing base class accepts
 * calls forumClicked, and the tapped view is not forwarded.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForumClickListener extends DebouncingOnClickListener {
  final FragmentHiveInfo_ViewBinding binding;
  final FragmentHiveInfo info;

  ForumClickListener(FragmentHiveInfo_ViewBinding binding, FragmentHiveInfo info) {
    super();
    this.binding = binding;
    this.info = info;
  }

  @Override public void doClick(View view) {
    info.forumClicked();
  }
}

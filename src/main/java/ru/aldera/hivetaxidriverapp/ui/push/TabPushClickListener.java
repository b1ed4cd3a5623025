/*
 * Sends a debounced click to the fragment's onTabPush, and stores the FragmentPushNews binding
 * that created this listener.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TabPushClickListener extends DebouncingOnClickListener {
  final FragmentPushNews fragment;
  final FragmentPushNews_ViewBinding binding;

  TabPushClickListener(FragmentPushNews_ViewBinding binding, FragmentPushNews fragment) {
    super();
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    fragment.onTabPush();
  }
}

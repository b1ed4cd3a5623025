/*
 * Sends a debounced click to the fragment's homeLeft, and keeps the FragmentPushNews binding
 * beside the fragment it was created with.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeLeftClickListener extends DebouncingOnClickListener {
  final FragmentPushNews fragment;
  final FragmentPushNews_ViewBinding binding;

  HomeLeftClickListener(
    FragmentPushNews_ViewBinding binding,
    FragmentPushNews fragment
  ) {
    super();
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    fragment.homeLeft();
  }
}

/*
 * Sends a click to the fragment's onClose. ButterKnife's DebouncingOnClickListener base drops
 * repeat clicks that arrive in quick succession before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final FragmentModelObjPushNews fragment;
  final FragmentModelObjPushNews_ViewBinding binding;

  CloseClickListener(
    FragmentModelObjPushNews_ViewBinding binding,
    FragmentModelObjPushNews fragment
  ) {
    super();
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    fragment.onClose();
  }
}

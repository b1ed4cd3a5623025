/*
 * Forwards a click to FragmentOrderWork.onAcceptButtonClicked; the butterknife base class ignores
 * a click that follows an accepted one too closely, so a double tap accepts once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkAcceptClickListener extends DebouncingOnClickListener {
  final FragmentOrderWork_ViewBinding binding;
  final FragmentOrderWork fragment;

  WorkAcceptClickListener(FragmentOrderWork_ViewBinding binding, FragmentOrderWork fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAcceptButtonClicked();
  }
}

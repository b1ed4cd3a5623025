/*
 * Forwards a click to FragmentOrderWorkFinish.onToolbarActionButtonClicked; the butterknife base
 * class calls doClick and ignores a click that follows an accepted one too closely, so double taps
 * trigger the toolbar action once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishToolbarClickListener extends DebouncingOnClickListener {
  final FragmentOrderWorkFinish_ViewBinding binding;
  final FragmentOrderWorkFinish fragment;

  FinishToolbarClickListener(FragmentOrderWorkFinish_ViewBinding binding, FragmentOrderWorkFinish fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onToolbarActionButtonClicked();
  }
}

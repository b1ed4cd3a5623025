/*
 * Forwards a click to FragmentOrderWork.onOpenOptionsMenuClicked; the butterknife base class
 * ignores a click that follows an accepted one too closely, so rapid taps act once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkOptionsMenuClickListener extends DebouncingOnClickListener {
  final FragmentOrderWork_ViewBinding binding;
  final FragmentOrderWork fragment;

  WorkOptionsMenuClickListener(FragmentOrderWork_ViewBinding binding, FragmentOrderWork fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOpenOptionsMenuClicked();
  }
}

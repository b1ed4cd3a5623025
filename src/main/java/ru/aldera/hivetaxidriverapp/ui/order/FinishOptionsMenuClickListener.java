/*
 * Forwards a click to FragmentOrderWorkFinish.onOpenOptionsMenuClicked; the butterknife base class
 * calls doClick and ignores a click that follows an accepted one too closely, so rapid taps open
 * the menu once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishOptionsMenuClickListener extends DebouncingOnClickListener {
  final FragmentOrderWorkFinish_ViewBinding binding;
  final FragmentOrderWorkFinish fragment;

  FinishOptionsMenuClickListener(FragmentOrderWorkFinish_ViewBinding binding, FragmentOrderWorkFinish fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOpenOptionsMenuClicked();
  }
}

/*
 * Forwards a click to FragmentOrderWork.onOrderCancelOkClicked; the butterknife base class ignores
 * a click that follows an accepted one too closely, so a double tap confirms only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkCancelConfirmClickListener extends DebouncingOnClickListener {
  final FragmentOrderWork_ViewBinding binding;
  final FragmentOrderWork fragment;

  WorkCancelConfirmClickListener(FragmentOrderWork_ViewBinding binding, FragmentOrderWork fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOrderCancelOkClicked();
  }
}

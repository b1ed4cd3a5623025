/*
 * Debounced click handler that calls onOrderCancelOkClicked on its ActivityAlarmAlertStatus
 * target, holding a reference to the view binding that created it as well.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelOkListener extends DebouncingOnClickListener {
  final ActivityAlarmAlertStatus_ViewBinding binding;

  final ActivityAlarmAlertStatus target;

  OrderCancelOkListener(ActivityAlarmAlertStatus_ViewBinding binding,
      ActivityAlarmAlertStatus target) {
    this.target = target;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    target.onOrderCancelOkClicked();
  }
}

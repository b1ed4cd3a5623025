/*
 * Debounced click handler that forwards a tap to onAlarmClose on the ActivityAlarmAlertStatus
 * target, and keeps the view binding that created it alongside that target.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmCloseListener extends DebouncingOnClickListener {
  final ActivityAlarmAlertStatus_ViewBinding binding;

  final ActivityAlarmAlertStatus target;

  AlarmCloseListener(ActivityAlarmAlertStatus_ViewBinding binding, ActivityAlarmAlertStatus target) {
    this.target = target;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    target.onAlarmClose();
  }
}

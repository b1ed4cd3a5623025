/*
 * Debounced click handler for the start activity that calls sendPin on each tap the debouncing
 * base class lets through, passing no view or other argument.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PinSendClickListener extends DebouncingOnClickListener {
  final ActivityStartHiveTaxiDriverApp_ViewBinding binding;
  final ActivityStartHiveTaxiDriverApp app;

  PinSendClickListener(ActivityStartHiveTaxiDriverApp_ViewBinding binding, ActivityStartHiveTaxiDriverApp app) {
    super();
    this.binding = binding;
    this.app = app;
  }

  @Override public void doClick(View view) {
    app.sendPin();
  }
}

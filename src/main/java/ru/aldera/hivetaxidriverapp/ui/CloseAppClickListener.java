/*
 * Debounced click handler for the start activity: each tap the debouncing base class lets through
 * calls closeApp on the activity, and the tapped view itself is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseAppClickListener extends DebouncingOnClickListener {
  final ActivityStartHiveTaxiDriverApp_ViewBinding binding;
  final ActivityStartHiveTaxiDriverApp app;

  CloseAppClickListener(ActivityStartHiveTaxiDriverApp_ViewBinding binding, ActivityStartHiveTaxiDriverApp app) {
    super();
    this.binding = binding;
    this.app = app;
  }

  @Override public void doClick(View view) {
    app.closeApp();
  }
}

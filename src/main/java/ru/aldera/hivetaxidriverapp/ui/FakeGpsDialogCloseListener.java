/*
 * Debounced click handler for the fake GPS fragment that calls dialogClose there on each tap the
 * debouncing base class lets through.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FakeGpsDialogCloseListener extends DebouncingOnClickListener {
  final FragmentFakeGPS_ViewBinding binding;
  final FragmentFakeGPS gps;

  FakeGpsDialogCloseListener(FragmentFakeGPS_ViewBinding binding, FragmentFakeGPS gps) {
    super();
    this.binding = binding;
    this.gps = gps;
  }

  @Override public void doClick(View view) {
    gps.dialogClose();
  }
}

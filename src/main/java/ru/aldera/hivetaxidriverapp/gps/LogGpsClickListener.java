/*
 * Passes debounced clicks on the log button to FGPSDrawer.onLogGps; FGPSDrawer_ViewBinding creates
 * and removes it.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogGpsClickListener extends DebouncingOnClickListener {
  final FGPSDrawer_ViewBinding binding;
  final FGPSDrawer drawer;

  LogGpsClickListener(FGPSDrawer_ViewBinding binding, FGPSDrawer drawer) {
    super();
    this.binding = binding;
    this.drawer = drawer;
  }

  @Override
  public void doClick(View view) {
    drawer.onLogGps();
  }
}

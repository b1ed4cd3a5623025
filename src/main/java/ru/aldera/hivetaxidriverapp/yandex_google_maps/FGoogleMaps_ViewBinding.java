/*
 * Binds a click on the map-style button of FGoogleMaps to its updUIMapType method, and unbind
 * removes that listener again.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FGoogleMaps_ViewBinding implements Unbinder {
  private FGoogleMaps target;

  private View styleMapsView;

  @UiThread
  public FGoogleMaps_ViewBinding(final FGoogleMaps target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bm_style_maps, "method 'updUIMapType'");
    styleMapsView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before it calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updUIMapType();
      }
    });
  }

  @Override
  public void unbind() {
    FGoogleMaps target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    styleMapsView.setOnClickListener(null);
    styleMapsView = null;
  }
}

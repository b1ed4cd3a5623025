/*
 * Wires FOsmMaps to its layout: the constructor puts the MapView into the fragment's mapView field
 * and forwards touches on two views to onToushMap and updUIMapType. unbind undoes all of this and
 * may be called only once.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import org.osmdroid.views.MapView;

public class FOsmMaps_ViewBinding implements Unbinder {

  private FOsmMaps target;

  private View mapTouchView;
  private View styleMapsView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public FOsmMaps_ViewBinding(final FOsmMaps target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_osm_fragment, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.map_tush, "method 'onToushMap'");
    mapTouchView = view;
    // The handler's return value becomes the listener's, so false leaves the touch unconsumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onToushMap(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_style_maps, "method 'updUIMapType'");
    styleMapsView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.updUIMapType(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FOsmMaps target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A null mapView makes the fragment's null checks skip map work after unbinding.
    target.mapView = null;

    mapTouchView.setOnTouchListener(null);
    mapTouchView = null;
    styleMapsView.setOnTouchListener(null);
    styleMapsView = null;
  }
}

/*
 * Builds the overlay's root layout and its window parameters for TaximetrWindow. The layout is a
 * vertical LinearLayout wrapping its content; the parameters choose an overlay type by Android
 * version, keep the window unfocusable so input focus stays with the app below, and anchor it
 * top-left so x and y are offsets from that corner.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public final class WindowFactory {
  static LinearLayout createLayout(Context context) {
    LinearLayout rootLayout = new LinearLayout(context);
    rootLayout.setOrientation(LinearLayout.VERTICAL);
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    rootLayout.setLayoutParams(params);
    return rootLayout;
  }

  static WindowManager.LayoutParams createLayoutParams() {
    WindowManager.LayoutParams params;
    // TYPE_PHONE below Android 8.0; from 8.0 on, app overlays must use TYPE_APPLICATION_OVERLAY.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    } else { params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT); }
    params.gravity = Gravity.START|Gravity.TOP;
    return params;
  }
}

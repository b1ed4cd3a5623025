/*
 * Binds FreeRideActivity's toolbar back button and title. The back button is both a field and a
 * click target, so it is found once, cast, and stored for unbind. unbind nulls both fields,
 * detaches the listener and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FreeRideActivity_ViewBinding implements Unbinder {
  private FreeRideActivity target;

  private View viewBackButton;

  @UiThread
  public FreeRideActivity_ViewBinding(final FreeRideActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the imageView field and the aaaBack click handler.
    view = Utils.findRequiredView(source, R.id.aaa_toolbar_back_button, "field 'imageView' and method 'aaaBack'");
    target.imageView = Utils.castView(view, R.id.aaa_toolbar_back_button, "field 'imageView'", ImageView.class);
    viewBackButton = view;
    view.setOnClickListener(new FreeRideBackClickListener(this, target));
    target.title = Utils.findRequiredViewAsType(source, R.id.aaa_toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeRideActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}

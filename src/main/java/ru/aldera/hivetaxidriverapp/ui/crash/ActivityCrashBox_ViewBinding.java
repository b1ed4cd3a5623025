/*
 * Binds ActivityCrashBox: the constructor looks up each required view, stores it in the activity's
 * fields, and attaches click listeners to the OK and back buttons that both call
 * onOrderCancelBackClicked; unbind reverses all of this.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityCrashBox_ViewBinding implements Unbinder {
  private ActivityCrashBox target;

  private View okButtonView;

  private View cancelBackView;

  @UiThread
  public ActivityCrashBox_ViewBinding(final ActivityCrashBox target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when the view is missing from the layout, and the description
    // string names the field in that error.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ac_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.icErrorGps = Utils.findRequiredView(source, R.id.ac_ic_error_gps, "field 'icErrorGps'");
    target.acTitle = Utils.findRequiredView(source, R.id.ac_cont_title, "field 'acTitle'");
    view = Utils.findRequiredView(source, R.id.ac_ok_button, "field 'okButton' and method 'onOrderCancelBackClicked'");
    target.okButton = view;
    // The clickable views are kept here so that unbind can remove their click listeners.
    okButtonView = view;
    view.setOnClickListener(new OkButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    cancelBackView = view;
    view.setOnClickListener(new CancelButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityCrashBox target = this.target;
    // A second unbind is an error; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the destroyed views.
    target.code = null;
    target.title = null;
    target.message = null;
    target.icErrorGps = null;
    target.acTitle = null;
    target.okButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelBackView.setOnClickListener(null);
    cancelBackView = null;
  }
}

/*
 * Connects the views and click handlers of ActivityStartHiveTaxiDriverApp to its layout and undoes
 * that on unbind. The constructor looks up each view by id, stores the two view fields on the
 * target, and attaches click listeners that call sendPin and closeApp. unbind clears the fields
 * and listeners and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityStartHiveTaxiDriverApp_ViewBinding implements Unbinder {
  private ActivityStartHiveTaxiDriverApp target;

  private View sendPinView;

  private View closeAppView;

  @UiThread
  public ActivityStartHiveTaxiDriverApp_ViewBinding(final ActivityStartHiveTaxiDriverApp target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or is of another view type.
    target.progressFrame = Utils.findRequiredViewAsType(source, R.id.ap_progress_frame, "field 'progressFrame'", FrameLayout.class);
    target.pinValue = Utils.findRequiredViewAsType(source, R.id.pin_value, "field 'pinValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_pin, "method 'sendPin'");
    sendPinView = view;
    // DebouncingOnClickListener drops a click that comes right after the previous one, so a quick
    // double tap does not send the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendPin();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'closeApp'");
    closeAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeApp();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityStartHiveTaxiDriverApp target = this.target;
    // Setting target to null first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressFrame = null;
    target.pinValue = null;

    // The listeners hold the activity, so they are detached here to drop those references.
    sendPinView.setOnClickListener(null);
    sendPinView = null;
    closeAppView.setOnClickListener(null);
    closeAppView = null;
  }
}

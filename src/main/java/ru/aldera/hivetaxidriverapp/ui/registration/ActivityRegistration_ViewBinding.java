/*
 * Binds ActivityRegistration's progress frame and title to their views and routes taps on the
 * toolbar back view to the activity's onBackPressed, so that button behaves like the system back
 * key. unbind, allowed only once, nulls those fields and removes the listener.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityRegistration_ViewBinding implements Unbinder {
  private ActivityRegistration target;

  private View regToolbarBackView;

  @UiThread
  public ActivityRegistration_ViewBinding(final ActivityRegistration target, View source) {
    this.target = target;

    View view;
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.reg_progressbar, "field 'vProgressBar'", FrameLayout.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.reg_title, "field 'vTitle'", TextView.class);
    // Only a listener is attached; the back view is stored solely in regToolbarBackView, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'onBackPressed'");
    regToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegistration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProgressBar = null;
    target.vTitle = null;

    regToolbarBackView.setOnClickListener(null);
    regToolbarBackView = null;
  }
}

/*
 * Links the push row's fields to views in its layout and sends taps on cont_view to onContView.
 * unbind clears the fields and removes that listener.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class PushViewHolder_ViewBinding implements Unbinder {
  private PushViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the row container.
   */
  private View contClickView;

  @UiThread
  public PushViewHolder_ViewBinding(final PushViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the contView field and the row tap handler; castView throws if it is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onContView'");
    target.contView = Utils.castView(view, R.id.cont_view, "field 'contView'", LinearLayout.class);
    contClickView = view;
    // Quick repeat taps are dropped, so one double tap marks the item read only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContView();
      }
    });
    // Each lookup throws if its id is missing or the view is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contView = null;
    target.time = null;
    target.okButton = null;
    target.title = null;
    target.message = null;

    // With the listener removed, taps on a recycled view no longer reach this holder.
    contClickView.setOnClickListener(null);
    contClickView = null;
  }
}

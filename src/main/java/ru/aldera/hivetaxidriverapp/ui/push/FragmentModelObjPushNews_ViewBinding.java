/*
 * Links the detail fragment's fields to views in its layout and routes clicks on the close view to
 * onClose. unbind reverses both steps so the fragment no longer holds those views.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentModelObjPushNews_ViewBinding implements Unbinder {
  private FragmentModelObjPushNews target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View closeView;

  @UiThread
  public FragmentModelObjPushNews_ViewBinding(final FragmentModelObjPushNews target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // One lookup serves both the messageClose field and the onClose click handler.
    view = Utils.findRequiredView(source, R.id.close, "field 'messageClose' and method 'onClose'");
    target.messageClose = Utils.castView(view, R.id.close, "field 'messageClose'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClose is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentModelObjPushNews target = this.target;
    // A second unbind throws. target is cleared first, so later clicks can no longer reach the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolbar = null;
    target.time = null;
    target.title = null;
    target.message = null;
    target.messageClose = null;
    target.body = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

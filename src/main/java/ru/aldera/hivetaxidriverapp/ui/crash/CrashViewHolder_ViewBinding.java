/*
 * Binds CrashViewHolder: it finds the row container and the time, code and message views, stores
 * them in the holder, and attaches a click listener to the container that calls onView; unbind
 * clears the fields and removes that listener.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class CrashViewHolder_ViewBinding implements Unbinder {
  private CrashViewHolder target;

  private View contViewClickTarget;

  @UiThread
  public CrashViewHolder_ViewBinding(final CrashViewHolder target, View source) {
    this.target = target;

    View view;
    // The container is fetched as a plain View for the listener, then cast to LinearLayout for the
    // field.
    view = Utils.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onView'");
    target.contView = Utils.castView(view, R.id.cont_view, "field 'contView'", LinearLayout.class);
    contViewClickTarget = view;
    view.setOnClickListener(new CrashHolderClickListener(this, target));
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    CrashViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contView = null;
    target.time = null;
    target.code = null;
    target.message = null;

    contViewClickTarget.setOnClickListener(null);
    contViewClickTarget = null;
  }
}

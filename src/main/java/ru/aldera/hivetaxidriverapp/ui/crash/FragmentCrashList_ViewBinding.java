/*
 * Binds FragmentCrashList: it stores the RecyclerView in crashListDev and routes home_left clicks
 * to homeLeft; unbind clears the field, removes the listener, and throws if called twice.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentCrashList_ViewBinding implements Unbinder {
  private FragmentCrashList target;

  private View homeLeftView;

  @UiThread
  public FragmentCrashList_ViewBinding(final FragmentCrashList target, View source) {
    this.target = target;

    View view;
    target.crashListDev = Utils.findRequiredViewAsType(source, R.id.crash_list_dev, "field 'crashListDev'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_left, "method 'homeLeft'");
    // The home view is kept only here, since the fragment has no field for it, so that unbind can
    // remove its listener.
    homeLeftView = view;
    view.setOnClickListener(new FragmentCrashListClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentCrashList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crashListDev = null;

    homeLeftView.setOnClickListener(null);
    homeLeftView = null;
  }
}

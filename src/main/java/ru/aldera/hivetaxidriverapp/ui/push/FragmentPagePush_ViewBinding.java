/*
 * Links the page fragment's list, empty-state text and progress frame to views in its layout, and
 * clears those fields again on unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentPagePush_ViewBinding implements Unbinder {
  private FragmentPagePush target;

  @UiThread
  public FragmentPagePush_ViewBinding(FragmentPagePush target, View source) {
    this.target = target;

    // Throws if the layout lacks one of these ids or the view is not of the expected type.
    target.pushList = Utils.findRequiredViewAsType(source, R.id.push_list, "field 'pushList'", RecyclerView.class);
    target.emptyListInfo = Utils.findRequiredViewAsType(source, R.id.empty_list_info, "field 'emptyListInfo'", TextView.class);
    target.progressFrame = Utils.findRequiredViewAsType(source, R.id.progress_frame, "field 'progressFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPagePush target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushList = null;
    target.emptyListInfo = null;
    target.progressFrame = null;
  }
}

/*
 * Fills FragmentSupport's RecyclerView and toolbar fields by looking up their ids in the source
 * view. Utils.findRequiredViewAsType fails if a view is absent or of the wrong type. unbind nulls
 * the fields again.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentSupport_ViewBinding implements Unbinder {
  private FragmentSupport target;

  @UiThread
  public FragmentSupport_ViewBinding(FragmentSupport target, View source) {
    this.target = target;

    target.mRvSupport = Utils.findRequiredViewAsType(source, R.id.f_support_recycler_view, "field 'mRvSupport'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
  }

  @Override
  public void unbind() {
    FragmentSupport target = this.target;
    // A second unbind call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSupport = null;
    target.toolbar = null;
  }
}

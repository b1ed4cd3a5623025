/*
 * ButterKnife binder for ViewDetailLine, which ButterKnife.bind(this) in the view's constructors
 * reaches by class name. The constructor assigns the header, detail and cost TextViews by id, and
 * unbind clears them.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ViewDetailLine_ViewBinding implements Unbinder {
  private ViewDetailLine target;

  @UiThread
  public ViewDetailLine_ViewBinding(ViewDetailLine target, View source) {
    this.target = target;

    target.detailLineHeader = Utils.findRequiredViewAsType(source, R.id.detail_line_header, "field 'detailLineHeader'", TextView.class);
    target.detailLineDetail = Utils.findRequiredViewAsType(source, R.id.detail_line_detail, "field 'detailLineDetail'", TextView.class);
    target.detailLineCost = Utils.findRequiredViewAsType(source, R.id.detail_line_cost, "field 'detailLineCost'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewDetailLine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLineHeader = null;
    target.detailLineDetail = null;
    target.detailLineCost = null;
  }
}

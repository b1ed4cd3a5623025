/*
 * ButterKnife binder for VOrderWorkStatAssigned: ButterKnife.bind(this) in the view's constructors
 * finds this class by its _ViewBinding name and calls the (target, source) constructor. That
 * constructor assigns each child view to the target's fields, and unbind clears them again.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class VOrderWorkStatAssigned_ViewBinding implements Unbinder {
  private VOrderWorkStatAssigned target;

  @UiThread
  public VOrderWorkStatAssigned_ViewBinding(VOrderWorkStatAssigned target, View source) {
    this.target = target;

    target.owsAssignedAddress = Utils.findRequiredViewAsType(source, R.id.ows_assigned_address, "field 'owsAssignedAddress'", TextView.class);
    target.owsAssignedAddressType = Utils.findRequiredViewAsType(source, R.id.ows_assigned_address_type, "field 'owsAssignedAddressType'", TextView.class);
    target.owsAssignedArriveDist = Utils.findRequiredViewAsType(source, R.id.ows_assigned_arrive_dist, "field 'owsAssignedArriveDist'", TextView.class);
    target.owsAssignedArriveTime = Utils.findRequiredViewAsType(source, R.id.ows_assigned_arrive_time, "field 'owsAssignedArriveTime'", TextView.class);
    target.owsAssignedArriveLastTime = Utils.findRequiredViewAsType(source, R.id.ows_assigned_arrive_last_time, "field 'owsAssignedArriveLastTime'", TextView.class);
    target.owsAssignedCommentIcon = Utils.findRequiredViewAsType(source, R.id.ows_assigned_comment_icon, "field 'owsAssignedCommentIcon'", ImageView.class);
    target.owsAssignedCommentText = Utils.findRequiredViewAsType(source, R.id.ows_assigned_comment_text, "field 'owsAssignedCommentText'", TextView.class);
    target.owsAssignedFareShortName = Utils.findRequiredViewAsType(source, R.id.ows_assigned_fare_short_name, "field 'owsAssignedFareShortName'", TextView.class);
  }

  @Override
  public void unbind() {
    VOrderWorkStatAssigned target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owsAssignedAddress = null;
    target.owsAssignedAddressType = null;
    target.owsAssignedArriveDist = null;
    target.owsAssignedArriveTime = null;
    target.owsAssignedArriveLastTime = null;
    target.owsAssignedCommentIcon = null;
    target.owsAssignedCommentText = null;
    target.owsAssignedFareShortName = null;
  }
}

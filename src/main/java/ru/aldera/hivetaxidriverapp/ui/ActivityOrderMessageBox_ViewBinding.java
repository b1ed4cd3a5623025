/*
 * Holds the view lookups for ActivityOrderMessageBox. The constructor resolves each of its fifteen
 * @BindView fields by id in the given source view and casts it to the field's type, and unbind
 * sets them back to null. ButterKnife.bind in the activity reaches this class by its name and
 * returns it as the Unbinder that the activity's onDestroy calls.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityOrderMessageBox_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value marks the bindings as
   * cleared.
   */
  private ActivityOrderMessageBox target;

  @UiThread
  public ActivityOrderMessageBox_ViewBinding(ActivityOrderMessageBox target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the layout
    // or has another view type, so a mismatched layout fails here at bind time.
    target.ioDistanceToStartIcon = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'", ImageView.class);
    target.orderTrackDistance = Utils.findRequiredViewAsType(source, R.id.io_track_distance, "field 'orderTrackDistance'", TextView.class);
    target.orderRowSupplyDistance = Utils.findRequiredViewAsType(source, R.id.order_info_dt_supply_distance, "field 'orderRowSupplyDistance'", TextView.class);
    target.orderRowKm = Utils.findRequiredViewAsType(source, R.id.order_row_km, "field 'orderRowKm'", TextView.class);
    target.ordersRowPreicon = Utils.findRequiredViewAsType(source, R.id.order_info_dt_preicon, "field 'ordersRowPreicon'", ImageView.class);
    target.ordersRowPretime = Utils.findRequiredViewAsType(source, R.id.order_info_dt_pretime, "field 'ordersRowPretime'", TextView.class);
    target.orderRowStartAddr = Utils.findRequiredViewAsType(source, R.id.order_row_start_addr, "field 'orderRowStartAddr'", TextView.class);
    target.orderRowFinishAddr = Utils.findRequiredViewAsType(source, R.id.order_row_finish_addr, "field 'orderRowFinishAddr'", TextView.class);
    target.orderRowBeznal = Utils.findRequiredViewAsType(source, R.id.order_row_beznal, "field 'orderRowBeznal'", ImageView.class);
    target.orderRowClientCost = Utils.findRequiredViewAsType(source, R.id.order_row_client_cost, "field 'orderRowClientCost'", TextView.class);
    target.orderRowDriverCost = Utils.findRequiredViewAsType(source, R.id.order_row_driver_cost, "field 'orderRowDriverCost'", TextView.class);
    target.orderRowDriverCostMinimum = Utils.findRequiredViewAsType(source, R.id.order_row_driver_cost_minimum, "field 'orderRowDriverCostMinimum'", TextView.class);
    target.orderRowStatusIcon = Utils.findRequiredViewAsType(source, R.id.order_row_status_icon, "field 'orderRowStatusIcon'", ImageView.class);
    target.orderRowStatus = Utils.findRequiredViewAsType(source, R.id.order_row_status, "field 'orderRowStatus'", TextView.class);
    target.ordersListFareShortName = Utils.findRequiredViewAsType(source, R.id.aomb_list_fare_short_name, "field 'ordersListFareShortName'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityOrderMessageBox target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after destruction.
    target.ioDistanceToStartIcon = null;
    target.orderTrackDistance = null;
    target.orderRowSupplyDistance = null;
    target.orderRowKm = null;
    target.ordersRowPreicon = null;
    target.ordersRowPretime = null;
    target.orderRowStartAddr = null;
    target.orderRowFinishAddr = null;
    target.orderRowBeznal = null;
    target.orderRowClientCost = null;
    target.orderRowDriverCost = null;
    target.orderRowDriverCostMinimum = null;
    target.orderRowStatusIcon = null;
    target.orderRowStatus = null;
    target.ordersListFareShortName = null;
  }
}

/*
 * Finds each required child view of an order row layout and stores it, cast to its expected class,
 * in the matching field of a HolderOrderListView, then clears those fields again on unbind. The
 * constructor fills every field in one pass, and unbind nulls the same set. A second unbind
 * throws. The ButterKnife lookup helpers fail with the quoted field description when an id is
 * absent from the layout or its view has another class, so a layout change shows up as soon as a
 * row is bound.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.CostView;

public final class HolderOrderListView_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private HolderOrderListView target;

    /**
     * Must run on the UI thread. source is the inflated row that holds every id below, and target
     * receives the views.
     */
    @UiThread
    public HolderOrderListView_ViewBinding(HolderOrderListView target, View source) {
        this.target = target;

        // Some ids use a different prefix from their fields (order_info_dt_* for the supply
        // distance, pre-icon and pre-time fields), so a rename must keep each id and field pair in
        // step.
        target.orderRowSupplyDistance = Utils.findRequiredViewAsType(source, R.id.order_info_dt_supply_distance, "field 'orderRowSupplyDistance'", TextView.class);
        target.orderRowKm = Utils.findRequiredViewAsType(source, R.id.order_row_km, "field 'orderRowKm'", TextView.class);
        target.ordersRowPreicon = Utils.findRequiredViewAsType(source, R.id.order_info_dt_preicon, "field 'ordersRowPreicon'", ImageView.class);
        target.ordersRowPretime = Utils.findRequiredViewAsType(source, R.id.order_info_dt_pretime, "field 'ordersRowPretime'", TextView.class);
        target.orderRowStartAddr = Utils.findRequiredViewAsType(source, R.id.order_row_start_addr, "field 'orderRowStartAddr'", TextView.class);
        target.orderRowFinishAddr = Utils.findRequiredViewAsType(source, R.id.order_row_finish_addr, "field 'orderRowFinishAddr'", TextView.class);
        target.orderRowBeznal = Utils.findRequiredViewAsType(source, R.id.order_row_beznal, "field 'orderRowBeznal'", ImageView.class);
        target.orderRowClientCost = Utils.findRequiredViewAsType(source, R.id.order_row_client_cost, "field 'orderRowClientCost'", TextView.class);
        target.orderRowDriverCost = Utils.findRequiredViewAsType(source, R.id.order_row_driver_cost, "field 'orderRowDriverCost'", TextView.class);
        target.currentOrdersRow = Utils.findRequiredViewAsType(source, R.id.current_orders_row, "field 'currentOrdersRow'", LinearLayout.class);
        // The two shade fields are looked up as plain View, so any view class at these ids is
        // accepted.
        target.orderRowStartAddrShade = Utils.findRequiredView(source, R.id.order_row_start_addr_shade, "field 'orderRowStartAddrShade'");
        target.orderRowFinishAddrShade = Utils.findRequiredView(source, R.id.order_row_finish_addr_shade, "field 'orderRowFinishAddrShade'");
        target.orderRowStatusIcon = Utils.findRequiredViewAsType(source, R.id.order_row_status_icon, "field 'orderRowStatusIcon'", ImageView.class);
        target.orderCostModifier = Utils.findRequiredViewAsType(source, R.id.order_cost_modifier, "field 'orderCostModifier'", ImageView.class);
        target.orderRowStatus = Utils.findRequiredViewAsType(source, R.id.order_row_status, "field 'orderRowStatus'", TextView.class);
        target.ordersListFareShortName = Utils.findRequiredViewAsType(source, R.id.orders_list_fare_short_name, "field 'ordersListFareShortName'", TextView.class);
        target.orTariffType = Utils.findRequiredViewAsType(source, R.id.order_row_tariff_type, "field 'orTariffType'", ImageView.class);

        target.ioDistanceToStartIcon = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'", ImageView.class);
        target.contDistanseToStart   = Utils.findRequiredViewAsType(source, R.id.cont_distanse_to_start  , "field 'contDistanseToStart'", LinearLayout.class);
        target.contDistanseRoute     = Utils.findRequiredViewAsType(source, R.id.cont_distanse_route     , "field 'contDistanseRoute'", LinearLayout.class);
        target.trackDistance         = Utils.findRequiredViewAsType(source, R.id.io_track_distance       , "field 'trackDistance'", TextView.class);
        // rubClientCost is typed as the app's own CostView, so the view at this id must be that
        // class.
        target.rubClientCost         = Utils.findRequiredViewAsType(source, R.id.rub_client_cost         , "field 'rubClientCost'", CostView.class);
    }

    /**
     * Releases every bound view so the holder stops referencing the row layout. Call it at most
     * once per binding.
     */
    @Override
    public void unbind() {
        HolderOrderListView target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its own reference to the holder.
        this.target = null;

        target.orderRowSupplyDistance = null;
        target.orderRowKm = null;
        target.ordersRowPreicon = null;
        target.ordersRowPretime = null;
        target.orderRowStartAddr = null;
        target.orderRowFinishAddr = null;
        target.orderRowBeznal = null;
        target.orderRowClientCost = null;
        target.orderRowDriverCost = null;
        target.currentOrdersRow = null;
        target.orderRowStartAddrShade = null;
        target.orderRowFinishAddrShade = null;
        target.orderRowStatusIcon = null;
        target.orderCostModifier = null;
        target.orderRowStatus = null;
        target.ordersListFareShortName = null;
        target.orTariffType = null;

        // This list must match the fields assigned in the constructor. A field bound there but not
        // nulled here keeps its view reachable after unbind.
        target.ioDistanceToStartIcon = null;
        target.contDistanseToStart = null;
        target.contDistanseRoute = null;
        target.trackDistance = null;
        target.rubClientCost = null;
    }
}

/*
 * Connects the order-info fragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the matching FragmentOrderInfo field and attaches click listeners, and unbind
 * reverses all of it. The seven clickable views are also kept in this object's own fields, because
 * four of them have no field on the fragment and unbind must still reach them to remove their
 * listeners. Each listener is built with this binding and the target. Construct the binding once
 * the layout exists, and call unbind once when the views go away.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentOrderInfo_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  private FragmentOrderInfo target;

  /**
   * These seven fields keep the clickable views only so that unbind can clear their listeners;
   * nothing else in this class reads them.
   */
  private View toolbarActionButtonView;

  private View ioContButtonBuyView;

  private View ioButtonCancelView;

  private View orderCancelBackView;

  private View orderCancelOkView;

  private View btnMenuView;

  private View orderNavigatorButtonView;

  /**
   * Must run on the UI thread. Each findRequired call throws with its quoted description when the
   * id is missing from source, and the AsType forms also throw when the view has another class. A
   * layout change that drops or retypes a view therefore fails here rather than later through a
   * null or mistyped field.
   */
  @UiThread
  public FragmentOrderInfo_ViewBinding(final FragmentOrderInfo target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, so the listener and the field refer to the same object.
    view = Utils.findRequiredView(source, R.id.toolbar_action_button, "field 'toolbarActionButton' and method 'onToolbarActionButtonClicked'");
    target.toolbarActionButton = Utils.castView(view, R.id.toolbar_action_button, "field 'toolbarActionButton'", ImageView.class);
    toolbarActionButtonView = view;
    view.setOnClickListener(new ToolbarActionClickListener(this, target));
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", ImageView.class);
    target.ioConfirmProgressbar = Utils.findRequiredViewAsType(source, R.id.io_confirm_progressbar, "field 'ioConfirmProgressbar'", ProgressBar.class);
    target.ioContDistanceToStart = Utils.findRequiredViewAsType(source, R.id.io_cont_distance_to_start, "field 'ioContDistanceToStart'", LinearLayout.class);
    target.ioDistanceToStart = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start, "field 'ioDistanceToStart'", TextView.class);
    target.ioDistanceToStartIcon = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'", ImageView.class);
    target.ioAddressList = Utils.findRequiredViewAsType(source, R.id.io_address_list, "field 'ioAddressList'", LinearLayout.class);
    target.IOBeznal = Utils.findRequiredViewAsType(source, R.id.i_o_beznal, "field 'IOBeznal'", LinearLayout.class);
    target.ioPreTime = Utils.findRequiredViewAsType(source, R.id.io_pre_time, "field 'ioPreTime'", TextView.class);
    target.ioFareShortName = Utils.findRequiredViewAsType(source, R.id.io_fare_short_name, "field 'ioFareShortName'", TextView.class);
    target.costDefault = Utils.findRequiredViewAsType(source, R.id.cost_default, "field 'costDefault'", TextView.class);
    target.costTaximetr = Utils.findRequiredViewAsType(source, R.id.cost_taximetr, "field 'costTaximetr'", LinearLayout.class);
    target.cashLessOrderInfoText = Utils.findRequiredViewAsType(source, R.id.cashLessOrderInfoText, "field 'cashLessOrderInfoText'", TextView.class);
    target.icCashLessOrderInfo = Utils.findRequiredViewAsType(source, R.id.icCashLessOrderInfo, "field 'icCashLessOrderInfo'", ImageView.class);
    target.bonusContainer = Utils.findRequiredViewAsType(source, R.id.bonus_container, "field 'bonusContainer'", LinearLayout.class);
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusValue'", TextView.class);
    // loyaltyContainer is stored as a plain View, so no class check is made for it.
    target.loyaltyContainer = Utils.findRequiredView(source, R.id.loyalty_container, "field 'loyaltyContainer'");
    target.loyaltyValue = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'loyaltyValue'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
    target.imageOk = Utils.findRequiredViewAsType(source, R.id.image_ok, "field 'imageOk'", ImageView.class);
    target.ioButtonBuy = Utils.findRequiredViewAsType(source, R.id.io_button_buy, "field 'ioButtonBuy'", TextView.class);
    target.trackDistance = Utils.findRequiredViewAsType(source, R.id.track_distance, "field 'trackDistance'", TextView.class);
    target.contDistRoute = Utils.findRequiredViewAsType(source, R.id.cont_dist_route, "field 'contDistRoute'", LinearLayout.class);
    target.orderInfoCost = Utils.findRequiredViewAsType(source, R.id.order_info_cost, "field 'orderInfoCost'", LinearLayout.class);
    target.contHasPreorderTime = Utils.findRequiredViewAsType(source, R.id.cont_has_preorder_time, "field 'contHasPreorderTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.io_cont_button_buy, "field 'ioContButtonBuy' and method 'onBuyClicked'");
    target.ioContButtonBuy = Utils.castView(view, R.id.io_cont_button_buy, "field 'ioContButtonBuy'", LinearLayout.class);
    ioContButtonBuyView = view;
    view.setOnClickListener(new BuyClickListener(this, target));
    target.foipBody = Utils.findRequiredView(source, R.id.foip_body, "field 'foipBody'");
    target.ioOrderCostModifier = Utils.findRequiredViewAsType(source, R.id.io_order_cost_modifier, "field 'ioOrderCostModifier'", LinearLayout.class);
    target.icAddCost = Utils.findRequiredViewAsType(source, R.id.ic_add_cost, "field 'icAddCost'", ImageView.class);
    target.valyeAdd = Utils.findRequiredViewAsType(source, R.id.valye_add, "field 'valyeAdd'", TextView.class);
    target.valyeCurrencyShort = Utils.findRequiredViewAsType(source, R.id.valye_currency_short, "field 'valyeCurrencyShort'", TextView.class);
    target.ioCancelPanel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'ioCancelPanel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.io_button_cancel, "field 'ioButtonCancel' and method 'onCancelClicked'");
    target.ioButtonCancel = Utils.castView(view, R.id.io_button_cancel, "field 'ioButtonCancel'", ImageView.class);
    ioButtonCancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    // The cancel panel's back and confirm buttons, the menu button and the navigator button are
    // bound only as click targets; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    orderCancelBackView = view;
    view.setOnClickListener(new OrderCancelBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
    orderCancelOkView = view;
    view.setOnClickListener(new OrderCancelOkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onOpenOptionsMenuClicked'");
    btnMenuView = view;
    view.setOnClickListener(new OpenOptionsMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_navigator_button, "method 'showNavigator'");
    orderNavigatorButtonView = view;
    view.setOnClickListener(new ShowNavigatorClickListener(this, target));
  }

  /**
   * Clears everything the constructor set, in two passes: the fragment's fields first, then the
   * listeners on the stored click views.
   */
  @Override
  public void unbind() {
    FragmentOrderInfo target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls, the fragment no longer keeps the old view tree reachable through its
    // fields.
    target.toolbar = null;
    target.toolbarActionButton = null;
    target.titleText = null;
    target.phoneNumber = null;
    target.ioConfirmProgressbar = null;
    target.ioContDistanceToStart = null;
    target.ioDistanceToStart = null;
    target.ioDistanceToStartIcon = null;
    target.ioAddressList = null;
    target.IOBeznal = null;
    target.ioPreTime = null;
    target.ioFareShortName = null;
    target.costDefault = null;
    target.costTaximetr = null;
    target.cashLessOrderInfoText = null;
    target.icCashLessOrderInfo = null;
    target.bonusContainer = null;
    target.bonusValue = null;
    target.loyaltyContainer = null;
    target.loyaltyValue = null;
    target.totalValue = null;
    target.imageOk = null;
    target.ioButtonBuy = null;
    target.trackDistance = null;
    target.contDistRoute = null;
    target.orderInfoCost = null;
    target.contHasPreorderTime = null;
    target.ioContButtonBuy = null;
    target.foipBody = null;
    target.ioOrderCostModifier = null;
    target.icAddCost = null;
    target.valyeAdd = null;
    target.valyeCurrencyShort = null;
    target.ioCancelPanel = null;
    target.ioButtonCancel = null;

    // Removing each listener breaks the link from the view back to this binding and the fragment,
    // since every listener was built with both.
    toolbarActionButtonView.setOnClickListener(null);
    toolbarActionButtonView = null;
    ioContButtonBuyView.setOnClickListener(null);
    ioContButtonBuyView = null;
    ioButtonCancelView.setOnClickListener(null);
    ioButtonCancelView = null;
    orderCancelBackView.setOnClickListener(null);
    orderCancelBackView = null;
    orderCancelOkView.setOnClickListener(null);
    orderCancelOkView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    orderNavigatorButtonView.setOnClickListener(null);
    orderNavigatorButtonView = null;
  }
}

/*
 * Connects a FragmentOrderWork to its inflated layout. The constructor writes thirty-three views
 * into the fragment's fields and attaches listeners, built from this binding and the fragment, to
 * seven clickable views. Two of those clickable views, the action and cancel buttons, are also
 * among the stored fields. unbind nulls all thirty-three fields, detaches and forgets the seven
 * listeners, and throws if called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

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

/**
 * Each lookup throws IllegalStateException, naming its field or method, when the layout lacks the
 * id or the view has the wrong type. Any layout change has to keep every id used here.
 */
public final class FragmentOrderWork_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding has already been cleared.
   */
  private FragmentOrderWork target;

  /**
   * The seven clickable views are held here so unbind can detach their listeners even after the
   * fragment's fields are nulled.
   */
  private View orderWorkActionButtonView;

  private View orderWorkCancelButtonView;

  private View toolbarBackView;

  private View optionsView;

  private View orderCancelBackView;

  private View orderCancelOkView;

  private View pauseTimedelayView;

  /**
   * Touches views, so it must run on the main thread.
   */
  @UiThread
  public FragmentOrderWork_ViewBinding(final FragmentOrderWork target, View source) {
    this.target = target;

    View view;
    // Found untyped first, because the same view serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.order_work_action_button, "field 'orderWorkActionButton' and method 'onAcceptButtonClicked'");
    // castView checks the type of the view already found and throws if it is not an ImageView.
    target.orderWorkActionButton = Utils.castView(view, R.id.order_work_action_button, "field 'orderWorkActionButton'", ImageView.class);
    // Kept for unbind, separately from the fragment's field.
    orderWorkActionButtonView = view;
    // What a tap does is up to this listener; the method name in the description only appears in
    // error messages.
    view.setOnClickListener(new WorkAcceptClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_work_cancel_button, "field 'orderWorkCancelButton' and method 'onOrderWorkCancelButtonClicked'");
    target.orderWorkCancelButton = Utils.castView(view, R.id.order_work_cancel_button, "field 'orderWorkCancelButton'", ImageView.class);
    orderWorkCancelButtonView = view;
    view.setOnClickListener(new WorkCancelClickListener(this, target));
    // From here on, views that only fill fields are found and type-checked in a single call.
    target.orderWorkInfoStateText = Utils.findRequiredViewAsType(source, R.id.order_work_info_state_text, "field 'orderWorkInfoStateText'", TextView.class);
    target.orderWorkInfoTimer = Utils.findRequiredViewAsType(source, R.id.order_work_info_timer, "field 'orderWorkInfoTimer'", TextView.class);
    target.orderWorkInfoTimerSec = Utils.findRequiredViewAsType(source, R.id.order_work_info_timer_sec, "field 'orderWorkInfoTimerSec'", TextView.class);
    target.orderWorkInfoProgressbar = Utils.findRequiredViewAsType(source, R.id.order_work_info_progressbar, "field 'orderWorkInfoProgressbar'", ProgressBar.class);
    target.orderWorkStatCall = Utils.findRequiredViewAsType(source, R.id.order_work_stat_call, "field 'orderWorkStatCall'", ImageView.class);
    target.orderWorkStatSms = Utils.findRequiredViewAsType(source, R.id.order_work_stat_sms, "field 'orderWorkStatSms'", ImageView.class);
    target.orderInfoCost = Utils.findRequiredViewAsType(source, R.id.order_info_cost, "field 'orderInfoCost'", LinearLayout.class);
    target.contTrackDistance = Utils.findRequiredViewAsType(source, R.id.cont_track_distance, "field 'contTrackDistance'", LinearLayout.class);
    target.ioTrackDistance = Utils.findRequiredViewAsType(source, R.id.io_track_distance, "field 'ioTrackDistance'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
    target.bonusContainer = Utils.findRequiredViewAsType(source, R.id.bonus_container, "field 'bonusContainer'", LinearLayout.class);
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusValue'", TextView.class);
    target.costDefault = Utils.findRequiredViewAsType(source, R.id.cost_default, "field 'costDefault'", TextView.class);
    target.costTaximetr = Utils.findRequiredViewAsType(source, R.id.cost_taximetr, "field 'costTaximetr'", LinearLayout.class);
    target.titleValue = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleValue'", TextView.class);
    target.contHasPreorderTime = Utils.findRequiredViewAsType(source, R.id.cont_has_preorder_time, "field 'contHasPreorderTime'", LinearLayout.class);
    target.ioPreTime = Utils.findRequiredViewAsType(source, R.id.io_pre_time, "field 'ioPreTime'", TextView.class);
    target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", FrameLayout.class);
    target.orderSetTimeDelay = Utils.findRequiredViewAsType(source, R.id.order_set_time_delay, "field 'orderSetTimeDelay'", FrameLayout.class);
    target.orderInfoDtSupplyDistance = Utils.findRequiredViewAsType(source, R.id.order_info_dt_supply_distance, "field 'orderInfoDtSupplyDistance'", TextView.class);
    target.orderInfoDtSupport1 = Utils.findRequiredViewAsType(source, R.id.order_info_dt_support1, "field 'orderInfoDtSupport1'", TextView.class);
    target.orderInfoDtSupport2 = Utils.findRequiredViewAsType(source, R.id.order_info_dt_support2, "field 'orderInfoDtSupport2'", ImageView.class);
    target.orderInfoAddressList = Utils.findRequiredViewAsType(source, R.id.order_info_address_list, "field 'orderInfoAddressList'", LinearLayout.class);
    target.IOBeznal = Utils.findRequiredViewAsType(source, R.id.i_o_beznal, "field 'IOBeznal'", LinearLayout.class);
    // Stored as a plain View, so any view type under this id is accepted.
    target.loyaltyContainer = Utils.findRequiredView(source, R.id.loyalty_container, "field 'loyaltyContainer'");
    target.loyaltyValue = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'loyaltyValue'", TextView.class);
    // Also untyped, like the view above.
    target.orderInfoDtGravity = Utils.findRequiredView(source, R.id.order_info_dt_gravity, "field 'orderInfoDtGravity'");
    target.icAddCost = Utils.findRequiredViewAsType(source, R.id.ic_add_cost, "field 'icAddCost'", ImageView.class);
    target.valyeAdd = Utils.findRequiredViewAsType(source, R.id.valye_add, "field 'valyeAdd'", TextView.class);
    target.valyeCurrencyShort = Utils.findRequiredViewAsType(source, R.id.valye_currency_short, "field 'valyeCurrencyShort'", TextView.class);
    target.ioOrderCostModifier = Utils.findRequiredViewAsType(source, R.id.io_order_cost_modifier, "field 'ioOrderCostModifier'", LinearLayout.class);
    // The toolbar back button, the options button and the cancel and delay controls are click
    // sources only; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.order_work_toolbar_back_button, "method 'onToolbarActionButtonClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new WorkToolbarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.i_options, "method 'onOpenOptionsMenuClicked'");
    optionsView = view;
    view.setOnClickListener(new WorkOptionsMenuClickListener(this, target));
    // Looked up after all the fields, so a missing field id fails before any of these listeners is
    // attached.
    view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    orderCancelBackView = view;
    view.setOnClickListener(new WorkCancelBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
    orderCancelOkView = view;
    view.setOnClickListener(new WorkCancelConfirmClickListener(this, target));
    // The last lookup; from here the binding is complete.
    view = Utils.findRequiredView(source, R.id.order_pause_timedelay, "method 'onPauseTimeDelayClicked'");
    pauseTimedelayView = view;
    view.setOnClickListener(new WorkPauseDelayClickListener(this, target));
  }

  /**
   * Fields are cleared first, then the seven listeners, in the order they were attached.
   */
  @Override
  public void unbind() {
    FragmentOrderWork target = this.target;
    // A second call throws here rather than failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as undone from this point.
    this.target = null;

    // Nulling these lets the destroyed views be collected while the fragment itself lives on.
    target.orderWorkActionButton = null;
    target.orderWorkCancelButton = null;
    target.orderWorkInfoStateText = null;
    target.orderWorkInfoTimer = null;
    target.orderWorkInfoTimerSec = null;
    target.orderWorkInfoProgressbar = null;
    target.orderWorkStatCall = null;
    target.orderWorkStatSms = null;
    target.orderInfoCost = null;
    target.contTrackDistance = null;
    target.ioTrackDistance = null;
    target.totalValue = null;
    target.bonusContainer = null;
    target.bonusValue = null;
    target.costDefault = null;
    target.costTaximetr = null;
    target.titleValue = null;
    target.contHasPreorderTime = null;
    target.ioPreTime = null;
    target.orderCancel = null;
    target.orderSetTimeDelay = null;
    target.orderInfoDtSupplyDistance = null;
    target.orderInfoDtSupport1 = null;
    target.orderInfoDtSupport2 = null;
    target.orderInfoAddressList = null;
    target.IOBeznal = null;
    target.loyaltyContainer = null;
    target.loyaltyValue = null;
    target.orderInfoDtGravity = null;
    target.icAddCost = null;
    target.valyeAdd = null;
    target.valyeCurrencyShort = null;
    target.ioOrderCostModifier = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the fragment.
    orderWorkActionButtonView.setOnClickListener(null);
    orderWorkActionButtonView = null;
    orderWorkCancelButtonView.setOnClickListener(null);
    orderWorkCancelButtonView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
    orderCancelBackView.setOnClickListener(null);
    orderCancelBackView = null;
    orderCancelOkView.setOnClickListener(null);
    orderCancelOkView = null;
    // The last of the seven listeners; after this the binding holds no views at all.
    pauseTimedelayView.setOnClickListener(null);
    pauseTimedelayView = null;
  }
}

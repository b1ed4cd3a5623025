/*
 * Wires the alarm-confirmation fragment's layout to its fields and click handlers, and later
 * undoes that wiring. The constructor looks up each required view in the inflated layout and casts
 * it into the matching fragment field. For the five clickable views it also keeps a private
 * reference and installs a listener built from this binding and the fragment. unbind is meant to
 * run once after construction: it clears the fragment's fields, removes the five listeners and
 * drops the saved references.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentOrderAlarmConfirmation_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private FragmentOrderAlarmConfirmation target;

  /**
   * The five saved views exist only so unbind can remove the listeners installed in the
   * constructor.
   */
  private View orderInfoView;

  private View buttonCancelView;

  private View buttonBuyView;

  private View cancelBackView;

  private View cancelOkView;

  @UiThread
  public FragmentOrderAlarmConfirmation_ViewBinding(final FragmentOrderAlarmConfirmation target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first, so the same reference can be
    // cast into the fragment field, saved here and given its listener. A missing id makes the
    // Utils lookup fail with a message built from the quoted description, so the layout must
    // contain every id used below.
    View view;
    target.orderAlarmConfTime = Utils.findRequiredViewAsType(source, R.id.order_alarm_conf_time, "field 'orderAlarmConfTime'", TextView.class);
    target.orderAlarmConfProgressbar = Utils.findRequiredViewAsType(source, R.id.order_alarm_conf_progressbar, "field 'orderAlarmConfProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.order_alarm_conf_order_info, "field 'orderAlarmConfOrderInfo' and method 'onOrderInfoClicked'");
    target.orderAlarmConfOrderInfo = Utils.castView(view, R.id.order_alarm_conf_order_info, "field 'orderAlarmConfOrderInfo'", LinearLayout.class);
    orderInfoView = view;
    view.setOnClickListener(new AlarmConfirmationInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_alarm_conf_button_cancel, "field 'orderAlarmConfButtonCancel' and method 'onCancelClicked'");
    target.orderAlarmConfButtonCancel = Utils.castView(view, R.id.order_alarm_conf_button_cancel, "field 'orderAlarmConfButtonCancel'", TextView.class);
    buttonCancelView = view;
    view.setOnClickListener(new AlarmConfirmationCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_alarm_conf_button_buy, "field 'orderAlarmConfButtonBuy' and method 'onBuyClicked'");
    target.orderAlarmConfButtonBuy = Utils.castView(view, R.id.order_alarm_conf_button_buy, "field 'orderAlarmConfButtonBuy'", TextView.class);
    buttonBuyView = view;
    view.setOnClickListener(new AlarmConfirmationBuyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_cancel_back, "field 'orderCancelBack' and method 'onOrderCancelBackClicked'");
    target.orderCancelBack = Utils.castView(view, R.id.order_cancel_back, "field 'orderCancelBack'", TextView.class);
    cancelBackView = view;
    view.setOnClickListener(new AlarmConfirmationCancelBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_cancel_ok, "field 'orderCancelOk' and method 'onOrderCancelOkClicked'");
    target.orderCancelOk = Utils.castView(view, R.id.order_cancel_ok, "field 'orderCancelOk'", TextView.class);
    cancelOkView = view;
    view.setOnClickListener(new AlarmConfirmationCancelOkClickListener(this, target));
    // orderCancel has no click handler, so it is only looked up and cast, and unbind has no
    // listener to detach from it.
    target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOrderAlarmConfirmation target = this.target;
    // A second call fails here instead of touching views whose references were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAlarmConfTime = null;
    target.orderAlarmConfProgressbar = null;
    target.orderAlarmConfOrderInfo = null;
    target.orderAlarmConfButtonCancel = null;
    target.orderAlarmConfButtonBuy = null;
    target.orderCancelBack = null;
    target.orderCancelOk = null;
    target.orderCancel = null;

    // Removing each listener drops the link from the still-living view back to this binding and
    // the fragment before the saved reference is cleared.
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonBuyView.setOnClickListener(null);
    buttonBuyView = null;
    cancelBackView.setOnClickListener(null);
    cancelBackView = null;
    cancelOkView.setOnClickListener(null);
    cancelOkView = null;
  }
}

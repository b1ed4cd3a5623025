/*
 * Binds every annotated ToolbarV1 field to its child view and wires the two click handlers;
 * ButterKnife.bind(this) in ToolbarV1 yields this object as its Unbinder. The constructor looks up
 * each id under the source view and fails at once if a required view is absent or of the wrong
 * type. unbind reverses all of this, and may run only once. The two clickable views are held here
 * so their listeners can still be removed after the target's fields have been cleared.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ToolbarV1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  private ToolbarV1 target;

  /**
   * Kept apart from target.openMenuButton so unbind can still clear the listener after that field
   * is nulled.
   */
  private View openMenuButtonView;

  private View homeCallView;

  /**
   * The description strings only appear in error messages when a lookup fails, naming the field
   * and, for clickable views, the handler method.
   */
  @UiThread
  public ToolbarV1_ViewBinding(final ToolbarV1 target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.workHeaderCont = Utils.findRequiredView(source, R.id.work_header_cont, "field 'workHeaderCont'");
    target.workHeader = Utils.findRequiredViewAsType(source, R.id.work_header, "field 'workHeader'", TextView.class);
    target.vStandQueue = Utils.findRequiredViewAsType(source, R.id.toolbar_stand_queue, "field 'vStandQueue'", TextView.class);
    target.vStandBaloon = Utils.findRequiredView(source, R.id.toolbar_stand_baloon, "field 'vStandBaloon'");
    target.vStandTotal = Utils.findRequiredViewAsType(source, R.id.toolbar_stand_total, "field 'vStandTotal'", TextView.class);
    target.vStandName = Utils.findRequiredViewAsType(source, R.id.toolbar_stand_name, "field 'vStandName'", TextView.class);
    target.vStandPlacement = Utils.findRequiredView(source, R.id.toolbar_stand_placement, "field 'vStandPlacement'");
    target.workHeaderUp = Utils.findRequiredViewAsType(source, R.id.work_header_up, "field 'workHeaderUp'", TextView.class);
    target.ioPreTime = Utils.findRequiredViewAsType(source, R.id.io_pre_time, "field 'ioPreTime'", TextView.class);
    target.layoutGpsInfo = Utils.findRequiredViewAsType(source, R.id.layout_gps_info, "field 'layoutGpsInfo'", LinearLayout.class);
    target.iGpsStateValue = Utils.findRequiredViewAsType(source, R.id.i_gps_state_value, "field 'iGpsStateValue'", TextView.class);
    target.menuAlarm = Utils.findRequiredView(source, R.id.work_open_slide_menu_alarm, "field 'menuAlarm'");
    // Looked up as a plain View and then cast, so one reference serves the field, the stored view
    // and the listener.
    view = Utils.findRequiredView(source, R.id.work_open_slide_menu, "field 'openMenuButton' and method 'onOpenSlideMenuClicked'");
    target.openMenuButton = Utils.castView(view, R.id.work_open_slide_menu, "field 'openMenuButton'", ImageView.class);
    openMenuButtonView = view;
    // The debouncing listener ignores further clicks that come in quick succession, so a rapid
    // double tap does not post the bus event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenSlideMenuClicked();
      }
    });
    target.orderInfoNavi = Utils.findRequiredViewAsType(source, R.id.order_info_navi, "field 'orderInfoNavi'", ImageView.class);
    target.workLMenuButton = Utils.findRequiredView(source, R.id.work_lmenu_button, "field 'workLMenuButton'");
    view = Utils.findRequiredView(source, R.id.work_open_options_button, "field 'homeCall' and method 'onOpenOptionsMenuClicked'");
    target.homeCall = Utils.castView(view, R.id.work_open_options_button, "field 'homeCall'", ImageView.class);
    homeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenOptionsMenuClicked();
      }
    });
    target.connectInfo = Utils.findRequiredViewAsType(source, R.id.layot_connect_info, "field 'connectInfo'", LinearLayout.class);
    target.tabbarBody = Utils.findRequiredViewAsType(source, R.id.work_tabbar_body, "field 'tabbarBody'", LinearLayout.class);
    target.prelumCont = Utils.findRequiredViewAsType(source, R.id.prelum_cont, "field 'prelumCont'", FrameLayout.class);
    target.vStatIndicators = Utils.findRequiredView(source, R.id.work_tabbar_stat_indicators, "field 'vStatIndicators'");
    target.vStatSms = Utils.findRequiredViewAsType(source, R.id.work_tabbar_stat_sms, "field 'vStatSms'", ImageView.class);
    target.vStatCall = Utils.findRequiredViewAsType(source, R.id.work_tabbar_stat_call, "field 'vStatCall'", ImageView.class);
    target.icParking = Utils.findRequiredViewAsType(source, R.id.ic_parking, "field 'icParking'", ImageView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
  }

  @Override
  public void unbind() {
    ToolbarV1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workHeaderCont = null;
    target.workHeader = null;
    target.vStandQueue = null;
    target.vStandBaloon = null;
    target.vStandTotal = null;
    target.vStandName = null;
    target.vStandPlacement = null;
    target.workHeaderUp = null;
    target.ioPreTime = null;
    target.layoutGpsInfo = null;
    target.iGpsStateValue = null;
    target.menuAlarm = null;
    target.openMenuButton = null;
    target.orderInfoNavi = null;
    target.workLMenuButton = null;
    target.homeCall = null;
    target.connectInfo = null;
    target.tabbarBody = null;
    target.prelumCont = null;
    target.vStatIndicators = null;
    target.vStatSms = null;
    target.vStatCall = null;
    target.icParking = null;
    target.v1 = null;
    target.v2 = null;

    // Removing the listeners drops the anonymous listener classes' references to the target.
    openMenuButtonView.setOnClickListener(null);
    openMenuButtonView = null;
    homeCallView.setOnClickListener(null);
    homeCallView = null;
  }
}

/*
 * Binds the taximeter screen's views to fields of FragmentTaximetrHive and sends taps on thirteen
 * of them to the fragment's handler methods. The constructor looks each view up by id in the given
 * root and stores it in the target's field. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. Every listener is a ButterKnife
 * DebouncingOnClickListener, which drops a repeat tap that arrives before its reset runs on the
 * main thread. unbind is meant to run once after construction: it nulls the target's fields,
 * detaches every listener, and throws on a second call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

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

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentTaximetrHive_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that it has already
   * run.
   */
  private FragmentTaximetrHive target;

  /**
   * Clickable views are kept in this binding as well as in the target, because seven of them
   * (menu, close menu, the two cancel-dialog buttons, details, add point, edit route) have no
   * field on the fragment, and unbind still has to reach them to detach their listeners.
   */
  private View delayButton;

  private View menuActionButton;

  private View menuCancelOrderButton;

  private View releaseOrderPlacement;

  private View idleButton;

  private View menuRelButton;

  private View menuButton;

  private View closeMenuButton;

  private View orderCancelBackButton;

  private View orderCancelOkButton;

  private View menuDetailsButton;

  private View menuAddPointButton;

  private View menuEditRouteButton;

  @UiThread
  public FragmentTaximetrHive_ViewBinding(final FragmentTaximetrHive target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error message.
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.owm_toolbar, "field 'vToolbar'", ToolbarV1.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.owm_address, "field 'vAddress'", TextView.class);
    target.vAddressType = Utils.findRequiredViewAsType(source, R.id.owm_address_type, "field 'vAddressType'", TextView.class);
    // view is reused as a scratch variable for each clickable view in turn.
    view = Utils.findRequiredView(source, R.id.owm_button_delay, "field 'vDelay' and method 'onDelayClicked'");
    target.vDelay = view;
    delayButton = view;
    // The anonymous listener captures the final constructor parameter, so it calls the fragment
    // directly rather than reading this.target.
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onDelayClicked(); } });
    target.vMenu = Utils.findRequiredView(source, R.id.owm_menu, "field 'vMenu'");
    target.vOrderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'vOrderCancel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.owm_menu_action, "field 'vMenuActionButton' and method 'onActionClicked'");
    // The plain View gets the listener and is kept for unbind, while castView checks that it is a
    // TextView before it is stored in the fragment's typed field.
    target.vMenuActionButton = Utils.castView(view, R.id.owm_menu_action, "field 'vMenuActionButton'", TextView.class);
    menuActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onActionClicked(); } });
    view = Utils.findRequiredView(source, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton' and method 'onCancelOrderClicked'");
    target.vMenuCancelButton = Utils.castView(view, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton'", TextView.class);
    menuCancelOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onCancelOrderClicked(); } });
    view = Utils.findRequiredView(source, R.id.owm_rel_placement, "field 'vReleaseOrderPlacement' and method 'onReleaseOrderClicked'");
    // This view is both a field on the fragment and a click target, and is kept untyped as View.
    target.vReleaseOrderPlacement = view;
    releaseOrderPlacement = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onReleaseOrderClicked(); } });
    target.vReleaseOrderAddress = Utils.findRequiredViewAsType(source, R.id.owm_rel_adress_start, "field 'vReleaseOrderAddress'", TextView.class);
    target.vRideTime = Utils.findRequiredViewAsType(source, R.id.owm_ride_time, "field 'vRideTime'", TextView.class);
    target.vRideDist = Utils.findRequiredViewAsType(source, R.id.owm_ride_dist, "field 'vRideDist'", TextView.class);
    target.vRideSpeed = Utils.findRequiredViewAsType(source, R.id.owm_ride_speed, "field 'vRideSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.owm_button_idle, "field 'vIdleButton' and method 'onIdleClicked'");
    target.vIdleButton = view;
    idleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onIdleClicked(); } });
    target.vIdleIcon = Utils.findRequiredViewAsType(source, R.id.owm_button_idle_icon, "field 'vIdleIcon'", ImageView.class);
    target.vIdleTime = Utils.findRequiredViewAsType(source, R.id.owm_button_idle_time, "field 'vIdleTime'", TextView.class);
    target.vMenuRideItems = Utils.findRequiredView(source, R.id.owm_menu_ride_items, "field 'vMenuRideItems'");
    view = Utils.findRequiredView(source, R.id.owm_menu_rel, "field 'vMenuRel' and method 'onExemptClicked'");
    target.vMenuRel = Utils.castView(view, R.id.owm_menu_rel, "field 'vMenuRel'", TextView.class);
    menuRelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onExemptClicked(); } });
    target.disallowContractor = Utils.findRequiredViewAsType(source, R.id.cont_name_disallow_contractor, "field 'disallowContractor'", LinearLayout.class);
    // From here on the views are click targets only: the fragment has no field for them, so the
    // reference held in this binding is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.owm_button_menu, "method 'onMenuClicked'");
    menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onMenuClicked(); } });
    view = Utils.findRequiredView(source, R.id.owm_close_menu, "method 'onCloseMenuClicked'");
    closeMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onCloseMenuClicked(); } });
    view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    orderCancelBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onOrderCancelBackClicked(); } });
    view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
    orderCancelOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onOrderCancelOkClicked(); } });
    view = Utils.findRequiredView(source, R.id.owm_menu_details, "method 'onMenuDetailsClicked'");
    menuDetailsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onMenuDetailsClicked(); } });
    view = Utils.findRequiredView(source, R.id.owm_menu_add_point, "method 'onAddPoint'");
    menuAddPointButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onAddPoint(); } });
    // The edit-route item calls onAddAdress, while the add-point item above calls onAddPoint.
    view = Utils.findRequiredView(source, R.id.owm_menu_edit_route, "method 'onAddAdress'");
    menuEditRouteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onAddAdress(); } });
  }

  @Override
  public void unbind() {
    // Copied into a local first, so the rest of the method can still reach the fragment after the
    // field is cleared.
    FragmentTaximetrHive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    // The fragment's view fields are nulled so it no longer refers to views from the torn-down
    // layout.
    target.vToolbar = null;
    target.vAddress = null;
    target.vAddressType = null;
    target.vDelay = null;
    target.vMenu = null;
    target.vOrderCancel = null;
    target.vMenuActionButton = null;
    target.vMenuCancelButton = null;
    target.vReleaseOrderPlacement = null;
    target.vReleaseOrderAddress = null;
    target.vRideTime = null;
    target.vRideDist = null;
    target.vRideSpeed = null;
    target.vIdleButton = null;
    target.vIdleIcon = null;
    target.vIdleTime = null;
    target.vMenuRideItems = null;
    target.vMenuRel = null;
    target.disallowContractor = null;

    // Each listener holds the fragment through its captured target, so it is detached before the
    // view reference is dropped.
    delayButton.setOnClickListener(null);
    delayButton = null;
    menuActionButton.setOnClickListener(null);
    menuActionButton = null;
    menuCancelOrderButton.setOnClickListener(null);
    menuCancelOrderButton = null;
    releaseOrderPlacement.setOnClickListener(null);
    releaseOrderPlacement = null;
    idleButton.setOnClickListener(null);
    idleButton = null;
    menuRelButton.setOnClickListener(null);
    menuRelButton = null;
    menuButton.setOnClickListener(null);
    menuButton = null;
    closeMenuButton.setOnClickListener(null);
    closeMenuButton = null;
    orderCancelBackButton.setOnClickListener(null);
    orderCancelBackButton = null;
    orderCancelOkButton.setOnClickListener(null);
    orderCancelOkButton = null;
    menuDetailsButton.setOnClickListener(null);
    menuDetailsButton = null;
    menuAddPointButton.setOnClickListener(null);
    menuAddPointButton = null;
    menuEditRouteButton.setOnClickListener(null);
    menuEditRouteButton = null;
  }
}

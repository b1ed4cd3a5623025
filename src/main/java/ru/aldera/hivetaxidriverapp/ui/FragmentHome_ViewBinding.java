/*
 * Connects FragmentHome's annotated fields and click methods to the views of its home layout, then
 * undoes that in unbind. The constructor looks up each id under source with Butter Knife's
 * required lookups, which throw with the given description when a view is missing or has another
 * type, so layout and fragment must change together. Eight views get click listeners that receive
 * this binding and the fragment. Those views are also stored here so unbind can detach them after
 * the fragment's fields are nulled. Binding is one-shot: after unbind, target is null and a second
 * call throws.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.StatusViewBig;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;

/**
 * One instance serves one bind of one view tree; target is only set in the constructor, so it
 * cannot be re-bound after unbind.
 */
public final class FragmentHome_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound; null marks the bindings as already cleared.
     */
    private FragmentHome target;

    /**
     * One field per clickable view. Exit, order and popup close have no fragment field at all, so
     * these references are the only way unbind can reach them.
     */
    private View standPlacementView;
    private View homeContPlanView;
    private View homeContFinanceView;
    private View homeContTaximetrView;
    private View homeContOptionView;
    private View homeContExitView;
    private View homeContOrderView;
    private View homePopupCloseView;

    /**
     * Must run on the main thread. Each lookup is independent, so their order has no effect on the
     * result, but the first missing or mistyped id stops the constructor and leaves the later
     * fields unset.
     */
    @UiThread public FragmentHome_ViewBinding(final FragmentHome target, View source) {
        this.target = target;

        // noinspection ConstantConditions
        target.statusViewBig = Utils.findRequiredViewAsType(source, R.id.status_view_planshet, "field 'statusViewBig'", StatusViewBig.class);
        // noinspection ConstantConditions
        target.vGpsInfo = Utils.findRequiredViewAsType(source, R.id.layout_gps_info, "field 'vGpsInfo'", LinearLayout.class);
        // noinspection ConstantConditions
        target.vGpsStateValue = Utils.findRequiredViewAsType(source, R.id.i_gps_state_value, "field 'vGpsStateValue'", TextView.class);
        // noinspection ConstantConditions
        target.vPopupCar = Utils.findRequiredView(source, R.id.homepagemod_popup_car, "field 'vPopupCar'");
        // noinspection ConstantConditions
        target.vConnectInfo = Utils.findRequiredViewAsType(source, R.id.layot_connect_info, "field 'vConnectInfo'", LinearLayout.class);
        // noinspection ConstantConditions
        target.vRegnumContainer = Utils.findRequiredViewAsType(source, R.id.regnum_container, "field 'vRegnumContainer'", TextView.class);
        // noinspection ConstantConditions
        target.vCarModelContainer = Utils.findRequiredViewAsType(source, R.id.car_model_container, "field 'vCarModelContainer'", TextView.class);
        // noinspection ConstantConditions
        target.vShade = Utils.findRequiredView(source, R.id.homepagemod_shade, "field 'vShade'");
        // noinspection ConstantConditions
        target.vPopup = Utils.findRequiredViewAsType(source, R.id.homepagemod_popup, "field 'vPopup'", LinearLayout.class);
        // noinspection ConstantConditions
        target.vCarListLayout = Utils.findRequiredViewAsType(source, R.id.homepagemod_car_list, "field 'vCarListLayout'", LinearLayout.class);

        // The description names both the field and changeStand, so a failure message tells which
        // field and which click method lost their view.
        View standPlacementView = Utils.findRequiredView(source, R.id.homepagemod_stand_placement, "field 'homepagemodStandPlacement' and method 'changeStand'");
        // The cast is kept separate from the lookup because the uncast View is also needed below
        // for the click listener.
        target.homepagemodStandPlacement = Utils.castView(standPlacementView, R.id.homepagemod_stand_placement, "field 'homepagemodStandPlacement'", LinearLayout.class);
        // The local variable shadows the field of the same name, so this. is required. Without it
        // the field would stay null and unbind would throw NullPointerException on
        // standPlacementView.
        this.standPlacementView = standPlacementView;
        // The listener gets both this binding and the fragment; per the description it stands for
        // changeStand on the fragment.
        standPlacementView.setOnClickListener(new ChangeStandClickListener(FragmentHome_ViewBinding.this, target));

        // noinspection ConstantConditions
        target.vStandQueue = Utils.findRequiredViewAsType(source, R.id.homepagemod_stand_queue, "field 'vStandQueue'", TextView.class);
        // noinspection ConstantConditions
        target.vStandTotal = Utils.findRequiredViewAsType(source, R.id.homepagemod_stand_total, "field 'vStandTotal'", TextView.class);
        // noinspection ConstantConditions
        target.vStandName = Utils.findRequiredViewAsType(source, R.id.homepagemod_stand_name, "field 'vStandName'", TextView.class);
        // noinspection ConstantConditions
        target.subStand = Utils.findRequiredViewAsType(source, R.id.sub_stand, "field 'subStand'", LinearLayout.class);
        // noinspection ConstantConditions
        target.toolbarV2 = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'toolbarV2'", ToolbarV2.class);

        // Same find, cast, store and listen sequence as the stand placement, here for the plan
        // container and onContPlan.
        View homeContPlanView = Utils.findRequiredView(source, R.id.home_cont_plan, "field 'homeContPlan' and method 'onContPlan'");
        // homeContPlan must be a LinearLayout in the layout, or castView throws naming that field.
        target.homeContPlan = Utils.castView(homeContPlanView, R.id.home_cont_plan, "field 'homeContPlan'", LinearLayout.class);
        this.homeContPlanView = homeContPlanView;
        homeContPlanView.setOnClickListener(new PlanContinueClickListener(FragmentHome_ViewBinding.this, target));

        // noinspection ConstantConditions
        target.homePlan = Utils.findRequiredViewAsType(source, R.id.home_value_plan, "field 'homePlan'", TextView.class);
        // noinspection ConstantConditions
        target.callsignValue = Utils.findRequiredViewAsType(source, R.id.callsign_value, "field 'callsignValue'", TextView.class);
        // noinspection ConstantConditions
        target.contCallSign = Utils.findRequiredViewAsType(source, R.id.cont_call_sign, "field 'contCallSign'", FrameLayout.class);
        // noinspection ConstantConditions
        target.icTaximeter = Utils.findRequiredViewAsType(source, R.id.ic_taximeter, "field 'icTaximeter'", ImageView.class);
        // noinspection ConstantConditions
        target.icCallsign = Utils.findRequiredViewAsType(source, R.id.ic_callsign, "field 'icCallsign'", ImageView.class);
        // noinspection ConstantConditions
        target.homeValueFinance = Utils.findRequiredViewAsType(source, R.id.home_value_finance, "field 'homeValueFinance'", TextView.class);
        // noinspection ConstantConditions
        target.homeValueFinanceShort = Utils.findRequiredViewAsType(source, R.id.home_value_finance_short, "field 'homeValueFinanceShort'", TextView.class);

        // Finance container, tied to openStatistic.
        View homeContFinanceView = Utils.findRequiredView(source, R.id.home_cont_finance, "field 'homeContFinance' and method 'openStatistic'");
        target.homeContFinance = Utils.castView(homeContFinanceView, R.id.home_cont_finance, "field 'homeContFinance'", LinearLayout.class);
        this.homeContFinanceView = homeContFinanceView;
        // From here on, a click on the finance container reaches the fragment through
        // OpenStatisticClickListener.
        homeContFinanceView.setOnClickListener(new OpenStatisticClickListener(FragmentHome_ViewBinding.this, target));

        // noinspection ConstantConditions
        target.financeFraction = Utils.findRequiredViewAsType(source, R.id.home_value_finance_fraction, "field 'financeFraction'", TextView.class);

        // Taximeter container, tied to onFreeRide.
        View homeContTaximetrView = Utils.findRequiredView(source, R.id.home_cont_taximetr, "field 'homeContTaximetr' and method 'onFreeRide'");
        target.homeContTaximetr = Utils.castView(homeContTaximetrView, R.id.home_cont_taximetr, "field 'homeContTaximetr'", LinearLayout.class);
        this.homeContTaximetrView = homeContTaximetrView;
        homeContTaximetrView.setOnClickListener(new FreeRideClickListener(FragmentHome_ViewBinding.this, target));

        // Option container, tied to onOptions.
        View homeContOptionView = Utils.findRequiredView(source, R.id.home_cont_option, "field 'homeContOption' and method 'onOptions'");
        // homeContOption must be a LinearLayout, like the other containers that are bound to a
        // method.
        target.homeContOption = Utils.castView(homeContOptionView, R.id.home_cont_option, "field 'homeContOption'", LinearLayout.class);
        this.homeContOptionView = homeContOptionView;
        homeContOptionView.setOnClickListener(new OptionsClickListener(FragmentHome_ViewBinding.this, target));

        // noinspection ConstantConditions
        target.homeValueOption = Utils.findRequiredViewAsType(source, R.id.home_value_option, "field 'homeValueOption'", TextView.class);
        // noinspection ConstantConditions
        target.orderCount = Utils.findRequiredViewAsType(source, R.id.home_value_order_count, "field 'orderCount'", TextView.class);
        // noinspection ConstantConditions
        target.progressMoney = Utils.findRequiredViewAsType(source, R.id.progress_money, "field 'progressMoney'", FrameLayout.class);
        // noinspection ConstantConditions
        target.myCount = Utils.findRequiredViewAsType(source, R.id.home_value_order_my_count, "field 'myCount'", TextView.class);
        // noinspection ConstantConditions
        target.prefixPlan = Utils.findRequiredView(source, R.id.fh_prefix_plan, "field 'prefixPlan'");
        // noinspection ConstantConditions
        target.contPlan = Utils.findRequiredView(source, R.id.fh_cont_option_plan, "field 'contPlan'");
        // noinspection ConstantConditions
        target.fhIcMyOrders = Utils.findRequiredView(source, R.id.fh_ic_my_orders, "field 'fhIcMyOrders'");
        // noinspection ConstantConditions
        target.fhCountOrders = Utils.findRequiredViewAsType(source, R.id.fh_count_orders, "field 'fhCountOrders'", TextView.class);
        // noinspection ConstantConditions
        target.fhIcTime = Utils.findRequiredView(source, R.id.fh_ic_time, "field 'fhIcTime'");
        // noinspection ConstantConditions
        target.fhTime = Utils.findRequiredViewAsType(source, R.id.fh_time, "field 'fhTime'", TextView.class);

        // Click-only binding: the description names only onExit, so the fragment gets no field for
        // this view. No cast is needed either, since setOnClickListener exists on every View.
        View homeContExitView = Utils.findRequiredView(source, R.id.home_cont_exit, "method 'onExit'");
        this.homeContExitView = homeContExitView;
        homeContExitView.setOnClickListener(new ExitClickListener(FragmentHome_ViewBinding.this, target));

        // Click-only as well, tied to openActualOrdersEmpty.
        View homeContOrderView = Utils.findRequiredView(source, R.id.home_cont_order, "method 'openActualOrdersEmpty'");
        this.homeContOrderView = homeContOrderView;
        homeContOrderView.setOnClickListener(new OpenActualOrdersClickListener(FragmentHome_ViewBinding.this, target));

        // Click-only; the popup close button is tied to onWorkButtonClicked.
        View homePopupCloseView = Utils.findRequiredView(source, R.id.homepagemod_button_popup_close, "method 'onWorkButtonClicked'");
        this.homePopupCloseView = homePopupCloseView;
        homePopupCloseView.setOnClickListener(new WorkButtonClickListener(FragmentHome_ViewBinding.this, target));
    }

    /**
     * Releases the view tree in two passes: the fragment's fields first, then the listeners on the
     * stored views.
     */
    @Override public void unbind() {
        FragmentHome target = this.target;
        // A second call ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips even if a later step throws.
        this.target = null;

        //all applicable fields unbind
        target.statusViewBig = null;
        // From here on, every view field the constructor set reads as null, so fragment code that
        // runs after unbind must check for null.
        target.vGpsInfo = null;
        target.vGpsStateValue = null;
        target.vPopupCar = null;
        target.vConnectInfo = null;
        target.vRegnumContainer = null;
        target.vCarModelContainer = null;
        target.vShade = null;
        target.vPopup = null;
        target.vCarListLayout = null;
        target.homepagemodStandPlacement = null;
        target.vStandQueue = null;
        target.vStandTotal = null;
        target.vStandName = null;
        target.subStand = null;
        target.toolbarV2 = null;
        target.homeContPlan = null;
        target.homePlan = null;
        target.callsignValue = null;
        target.contCallSign = null;
        target.icTaximeter = null;
        target.icCallsign = null;
        target.homeValueFinance = null;
        target.homeValueFinanceShort = null;
        target.homeContFinance = null;
        target.financeFraction = null;
        target.homeContTaximetr = null;
        target.homeContOption = null;
        target.homeValueOption = null;
        target.orderCount = null;
        target.progressMoney = null;
        target.myCount = null;
        target.prefixPlan = null;
        target.contPlan = null;
        target.fhIcMyOrders = null;
        target.fhCountOrders = null;
        target.fhIcTime = null;
        target.fhTime = null;

        // Detaching the listener drops the view's hold on it, and through it on the fragment; the
        // stored reference is then cleared too.
        standPlacementView.setOnClickListener(null);
        standPlacementView = null;

        homeContPlanView.setOnClickListener(null);
        homeContPlanView = null;

        homeContFinanceView.setOnClickListener(null);
        homeContFinanceView = null;

        homeContTaximetrView.setOnClickListener(null);
        homeContTaximetrView = null;

        homeContOptionView.setOnClickListener(null);
        homeContOptionView = null;

        // Click-only views are detached the same way, even though the fragment never held them.
        homeContExitView.setOnClickListener(null);
        homeContExitView = null;

        homeContOrderView.setOnClickListener(null);
        homeContOrderView = null;

        homePopupCloseView.setOnClickListener(null);
        homePopupCloseView = null;
    }
}

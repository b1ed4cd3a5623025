/*
 * Drives the home dashboard from shared state. Each refresh method reads DriverState, the current
 * location or the WebSocket connector through ServiceLocator and rewrites one group of views;
 * refreshAll runs them all once the activity is created, and each Otto @Subscribe handler reruns
 * only the group its event concerns. The work popup keeps its pick in popupCarId until
 * onWorkButtonClicked either returns an on-shift driver to work status or stores the pick as the
 * current car and requests a shift start. The remaining buttons forward to the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.FormattedText;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdButtonPlan;
import ru.aldera.hivetaxidriverapp.bus.BusWorkFinish;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;
import ru.aldera.hivetaxidriverapp.network.WSShiftBegin;
import ru.aldera.hivetaxidriverapp.network.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.network.WSShiftSet;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FreeRideActivity;
import ru.aldera.hivetaxidriverapp.ui.views.StatusViewBig;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;

/**
 * Dashboard of the work screen: callsign, car, balance, order counts, plan, stand queue and the
 * GPS and connection banners. The work toggle asks for a car (BusWorkPopup) and begins the shift
 * on it, or ends the shift (BusWorkFinish).
 */
public final class FragmentHome extends FragmentWithBinding {

    /**
     * None of these views is assigned in this class; the refresh methods dereference them, so they
     * must be bound before onActivityCreated calls refreshAll.
     */
    StatusViewBig statusViewBig;
    LinearLayout vGpsInfo;
    TextView vGpsStateValue;
    View vPopupCar;
    LinearLayout vConnectInfo;
    TextView vRegnumContainer;
    TextView vCarModelContainer;
    View vShade;
    LinearLayout vPopup;
    LinearLayout vCarListLayout;
    LinearLayout homepagemodStandPlacement;
    TextView vStandQueue;
    TextView vStandTotal;
    TextView vStandName;
    LinearLayout subStand;
    ToolbarV2 toolbarV2;
    LinearLayout homeContPlan;
    TextView homePlan;
    TextView callsignValue;
    FrameLayout contCallSign;
    ImageView icTaximeter;
    ImageView icCallsign;
    TextView homeValueFinance;
    TextView homeValueFinanceShort;
    LinearLayout homeContFinance;
    TextView financeFraction;
    LinearLayout homeContTaximetr;
    LinearLayout homeContOption;
    TextView homeValueOption;
    TextView orderCount;
    FrameLayout progressMoney;
    TextView myCount;
    View prefixPlan;
    View contPlan;
    View fhIcMyOrders;
    TextView fhCountOrders;
    View fhIcTime;
    TextView fhTime;

    /**
     * Car picked in the work popup; -1 while none is picked.
     */
    private long popupCarId = -1;

    /**
     * Both factories use layout f_home; this one sets no mode, so onActivityCreated never opens
     * the work popup for it.
     */
    public static FragmentWithBinding newInstance(boolean onlyWorkTaximeter) {
        return new FragmentHome().withViewId(R.layout.f_home).putArgBoolean("onlyWorkTaximeter", onlyWorkTaximeter);
    }

    /**
     * "setWork" opens home with the work popup already shown.
     */
    public static FragmentWithBinding newInstance(String mode) {
        return new FragmentHome().withViewId(R.layout.f_home).putArgString("mode", mode);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindToolbarV2(toolbarV2, true, null);
        // The isStatusViewBig resource decides, per configuration, whether the big status view
        // subscribes to updates or is hidden.
        if (getResources().getBoolean(R.bool.isStatusViewBig)) statusViewBig.subscribe();
        else statusViewBig.setVisibility(View.GONE);

        refreshAll();
        // Runs after refreshAll so the popup opens over fresh data; only the exact mode string
        // "setWork" triggers it.
        if (getArguments() != null && "setWork".equals(getArguments().getString("mode"))) showWorkPopup();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribed before super tears the view down, both when it was subscribed and when it
        // was hidden.
        statusViewBig.unsubscribe();
        super.onDestroyView();
    }

    /**
     * The calls are independent and each touches only its own views, so their order does not
     * matter.
     */
    private void refreshAll() {
        refreshDriver();
        refreshBalance();
        refreshOrders();
        refreshStand();
        refreshGpsState();
        refreshConnectionState();
    }

    /**
     * Callsign of the shift, or of the driver's first department while off shift; the current car
     * and its switched-on options; the active plan.
     */
    @SuppressLint("DefaultLocale")
    private void refreshDriver() {
        DriverState state = ServiceLocator.getAppState();
        String callSign = state.callSign;
        // Off shift, the callsign comes from the first value the departments map iterates; with no
        // departments it stays null and the view shows empty text.
        if (callSign == null) {
            for (WS_DriverDeparmentDto dept : state.departments.values()) {
                callSign = dept.callSign;
                break;
            }
        }
        callsignValue.setText(callSign);

        // hasSelectedCar guards getCurrentCar; without a car the row shows the no-car text and an
        // option count of 0.
        WS_Car car = state.hasSelectedCar() ? state.getCurrentCar() : null;
        vCarModelContainer.setText(car == null ? getString(R.string.home_no_car) : car.name);

        // Counts options whose state is true, e.g. three options with two switched on shows "2"; a
        // null option list shows "0".
        int optionsOn = 0;
        if (car != null && car.optionList != null) {
            for (WS_CarOption option : car.optionList) if (option.state) optionsOn++;
        }
        homeValueOption.setText(String.format("%d", optionsOn));
        // Enabled only while attached to a work activity that reports car options.
        homeContOption.setEnabled(getWorkActivity() != null && getWorkActivity().hasCarOptions());

        homePlan.setText(state.activationInfo == null ? getString(R.string.home_no_plan) : state.activationInfo.driverPlanName);
    }

    private void refreshBalance() {
        // The same balance feeds two forms: a grouped one split into text and suffix views, and a
        // rounded short one.
        FormattedText balance = TextFormatter.formatGroupedFloat(ServiceLocator.getAppState().balance);
        homeValueFinance.setText(balance.text);
        financeFraction.setText(balance.suffix);
        homeValueFinanceShort.setText(TextFormatter.formatRounded(ServiceLocator.getAppState().balance).toString());
    }

    @SuppressLint("DefaultLocale")
    private void refreshOrders() {
        // Each count re-reads its list from the order store: regular orders here, offered orders
        // in myCount and preorders in fhCountOrders.
        orderCount.setText(String.format("%d", ServiceLocator.getAppState().orders.getRegularOrders().size()));
        myCount.setText(String.format("%d", ServiceLocator.getAppState().orders.getOfferedOrders().size()));
        fhCountOrders.setText(String.format("%d", ServiceLocator.getAppState().orders.getPreorders().size()));
    }

    /**
     * The stand block shows the stand and the driver's place in its queue; sub_stand only while
     * he is registered on one.
     */
    @SuppressLint("DefaultLocale")
    private void refreshStand() {
        WS_StandsPosition position = ServiceLocator.getAppState().standPosition;
        // An id of -1 or a null name shows the no-stand text, but the queue numbers are written
        // regardless, e.g. place 3 of 8 shows "3" and " | 8".
        vStandName.setText(position.getId() == -1 || position.getName() == null ? getString(R.string.not_parking_lot) : position.getName());
        vStandQueue.setText(String.format("%d", position.getPosition()));
        vStandTotal.setText(String.format(" | %d", position.getQueueSize()));
        subStand.setVisibility(position.getId() == -1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Same rule as ToolbarV1: no fix, latitude 0 or accuracy of 100 m or worse shows the banner.
     */
    private void refreshGpsState() {
        Location location = ServiceLocator.getCurrentLocation();
        // Example: a fix with accuracy 99.5 m hides the banner and one with 100 m shows it, as
        // does any fix at latitude exactly 0.
        boolean isLocationBad = location == null || location.getLatitude() == 0 || location.getAccuracy() >= 100;
        vGpsInfo.setVisibility(isLocationBad ? View.VISIBLE : View.GONE);
        // The text is set only when the banner shows; a hidden banner keeps whatever it last held.
        if (isLocationBad) vGpsStateValue.setText(R.string.no_connection_with_satellites);
    }

    /**
     * Any connection state other than 5 shows the "no connection" banner.
     */
    private void refreshConnectionState() {
        vConnectInfo.setVisibility(ServiceLocator.getWsConnector().connectionState != 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * Three events rerun refreshDriver, since the callsign, car, options and plan all depend on
     * driver and shift state.
     */
    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged e) {
        refreshDriver();
    }

    @Subscribe
    public void onBusShiftStatusChanged(BusShiftStatusChanged e) {
        refreshDriver();
    }

    /**
     * Posted when the menu has refreshed its plan button, so the plan shown here follows it.
     */
    @Subscribe
    public void onBusUpdButtonPlan(BusUpdButtonPlan e) {
        refreshDriver();
    }

    @Subscribe
    public void onBusDriverBalanceChanged(BusDriverBalanceChanged e) {
        refreshBalance();
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged e) {
        refreshOrders();
    }

    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged e) {
        refreshStand();
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation e) {
        refreshGpsState();
    }

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged e) {
        refreshConnectionState();
    }

    @Subscribe
    public void onBusWorkPopup(BusWorkPopup e) {
        showWorkPopup();
    }

    @Subscribe
    public void onBusWorkFinish(BusWorkFinish e) {
        // Only starts the request with progress shown; nothing in this class hides the progress
        // again.
        getWorkActivity().showProgress();
        WSShiftEnd.request();
    }

    /**
     * Lists the driver's cars; the current car, else the first, is picked. With no car the button
     * says so and only closes the popup.
     */
    private void showWorkPopup() {
        DriverState state = ServiceLocator.getAppState();
        vCarListLayout.removeAllViews();
        // Reset first so a pick from an earlier opening never carries over, and so the first car
        // in the loop gets picked.
        popupCarId = -1;
        LayoutInflater inf = LayoutInflater.from(vCarListLayout.getContext());
        for (WS_Car car : state.getCars()) {
            TextView row = (TextView) inf.inflate(R.layout.i_home_car, vCarListLayout, false);
            row.setText(car.name);
            // Tapping a row only changes the pick; the button text set below is not updated.
            row.setOnClickListener(v -> selectCar(car));
            vCarListLayout.addView(row);
            // The first car is picked while nothing is, and the current car overrides it when
            // reached, e.g. cars 11, 12, 13 with currentCarId 12 end on 12; with no match the
            // first car stays picked.
            if (popupCarId == -1 || car.id == state.currentCarId) selectCar(car);
        }
        // With no cars popupCarId stays -1: the car block hides and the button reads as no car, so
        // tapping it only closes the popup unless a car is already selected in state.
        vPopupCar.setVisibility(popupCarId == -1 ? View.GONE : View.VISIBLE);
        ((TextView) getView().findViewById(R.id.homepagemod_button_popup_close))
                .setText(popupCarId == -1 ? R.string.home_no_car : R.string.home_start_work);
        vShade.setVisibility(View.VISIBLE);
        vPopup.setVisibility(View.VISIBLE);
    }

    private void selectCar(WS_Car car) {
        // Stores the id for onWorkButtonClicked and shows the car name in the regnum view;
        // DriverState is not touched until the button is tapped.
        popupCarId = car.id;
        vRegnumContainer.setText(car.name);
    }

    private void hideWorkPopup() {
        vShade.setVisibility(View.GONE);
        vPopup.setVisibility(View.GONE);
    }

    /**
     * On shift (e.g. back from a break) the status goes back to work; off shift the shift begins on
     * the picked car.
     */
    void onWorkButtonClicked(View v) {
        // The popup closes in every branch, even when no request follows.
        hideWorkPopup();
        DriverState state = ServiceLocator.getAppState();
        // hasSelectedCar serves as the on-shift test here, so this branch sends SS_WORK and
        // ignores the popup pick.
        if (state.hasSelectedCar()) {
            getWorkActivity().showProgress();
            WSShiftSet.request(WSShiftSet.SS_WORK);
        } else if (popupCarId != -1) {
            // currentCarId is written before the request so the picked car is the current one when
            // the shift starts; with no pick and no selected car, nothing is sent.
            state.currentCarId = popupCarId;
            getWorkActivity().showProgress();
            WSShiftBegin.request();
        }
    }

    /**
     * These handlers only forward to the work activity, or to FreeRideActivity, and expect the
     * fragment to be attached to a work activity.
     */
    void changeStand() {
        getWorkActivity().showStandSelect();
    }

    void onContPlan() {
        getWorkActivity().showTariffsList(1);
    }

    void openStatistic() {
        getWorkActivity().showMoney();
    }

    void onFreeRide() {
        FreeRideActivity.start(getActivity());
    }

    void onOptions() {
        getWorkActivity().showOptions();
    }

    void openActualOrdersEmpty() {
        getWorkActivity().showOrdersTabs(1);
    }

    /**
     * Asks first; exitApp itself refuses while an order is on trip.
     */
    void onExit() {
        // OK calls exitApp; Cancel just dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.home_exit_question)
                .setPositiveButton(R.string.ok, (d, w) -> getWorkActivity().exitApp())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

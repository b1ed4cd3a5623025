/*
 * Shows the address nearest to the current location and lets the driver put it into the route of
 * order orderId. onActivityCreated sends one WSAddressFindNearest request. onBusAddressFindNearest
 * takes the first result, stores it in address and calls updateViews, which picks texts and
 * visible buttons from the order and case1. The buttons pass that address to updateRoute or open
 * AddAddressActivity. A route-edit event then blocks the screen with a progress overlay and, two
 * BusUPDSeconds ticks later, opens the taximeter for the order.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.services.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddressActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentValidateOrderComplect extends FragmentWithBinding {

    @BindView(R.id.order_work_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.button_add_address) LinearLayout buttonAddAddress;
    @BindView(R.id.cont_button_one) LinearLayout contButtonOne;
    @BindView(R.id.cont_case2_order1) LinearLayout buttonCase2AddresscontOrder1;
    @BindView(R.id.ic_button_add_address) ImageView icAddAddress;

    @BindView(R.id.validate_order_info) TextView validateOrderInfo;
    @BindView(R.id.button_validate_order_prev0) TextView buttonValidateOrderPrev0;
    @BindView(R.id.button_validate_order0) TextView buttonValidateOrder0;
    @BindView(R.id.button_validate_order1) TextView buttonValidateOrder1;
    @BindView(R.id.edit_adress_order) TextView editAdressOrder;
    @BindView(R.id.private_progress) FrameLayout privateProgress;

    /**
     * Order shown here, read from the arguments; each handler looks the order up again and does
     * nothing if it is gone.
     */
    private long orderId;
    /**
     * Picks the layout variant in updateViews, but only when the order has no unfinished end.
     */
    private boolean case1;
    /**
     * Set in onActivityCreated and never reset, so this instance sends at most one request and
     * accepts results only after sending it.
     */
    private boolean requested;
    /**
     * Class name of the requester; cleared after the first accepted result so that later results
     * are ignored.
     */
    private String requestOwner;
    /**
     * True once AddAddressActivity has been started from here; saved in the instance state so that
     * a recreated screen blocks again in updateViews.
     */
    private boolean addressActivityOpened;

    /**
     * The arguments are read back in onActivityCreated, so orderId and case1 come back when the
     * fragment is recreated.
     */
    public static FragmentWithBinding newInstance(long orderId, boolean case1){
        return new FragmentValidateOrderComplect()
                .withViewId(R.layout.f_validate_order_complect)
                .putArgLong("orderId", orderId)
                .putArgBoolean("case1", case1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restored first, so a recreated fragment still knows the address activity was opened.
        if (savedInstanceState != null) {
            addressActivityOpened = savedInstanceState.getBoolean("isAddAddressActivity", false);
        }

        if (getArguments() != null) {
            orderId = getArguments().getLong("orderId");
            case1 = getArguments().getBoolean("case1");
        }

        // Without a location there is nothing to search near, so the screen closes back to the
        // order.
        if (App.instance.getLocationProvider() == null || App.instance.getLocationProvider().getLatLng() == null) {
            showToast(getString(R.string.no_connection_with_satellites));
            handlesBackPress();
            return;
        }

        LatLng loc = App.instance.getLocationProvider().getLatLng();

        // Stops a second request if onActivityCreated runs again on the same instance.
        if (requested == true) return;
        requested = true;
        requestOwner = getClass().getName();
        // A latitude or longitude of exactly 0 counts as no fix: no request is sent, and because
        // requested is already true, this instance does not try again.
        if (loc == null || loc.latitude == 0 || loc.longitude == 0) return;

        WSAddressFindNearest.request(loc.latitude, loc.longitude);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only this flag is saved; orderId and case1 come back from the arguments.
        outState.putBoolean("isAddAddressActivity", addressActivityOpened);
    }

    /**
     * Nearest address from the accepted result; null until then, and the only call to updateViews
     * here comes right after it is set.
     */
    private WS_Address address;

    private void updateViews() {
        Order o = ServiceLocator.getAppState().orders.findById(orderId);
        if (o == null) return;

        // An order with an unfinished end always gets the case-2 layout, whatever case1 says;
        // otherwise case1 decides whether the cont_case2_order1 button and its icon are hidden or
        // shown.
        if (o.hasUnfinishedEnd()) {
            contButtonOne.setPadding(0, 0, 0, 0);
            validateOrderInfo.setText(R.string.validate_order_info_case2);
            buttonAddAddress.setVisibility(View.GONE);
            buttonCase2AddresscontOrder1.setVisibility(View.VISIBLE);
            icAddAddress.setVisibility(View.VISIBLE);
        } else {
            if (case1) {
                buttonCase2AddresscontOrder1.setVisibility(View.GONE);
                icAddAddress.setVisibility(View.GONE);
                validateOrderInfo.setText(R.string.validate_order_info_case1);
                buttonValidateOrderPrev0.setText(R.string.b_v_order_pr0);
            } else {
                contButtonOne.setPadding(0, 0, 0, 0);
                buttonCase2AddresscontOrder1.setVisibility(View.VISIBLE);
                icAddAddress.setVisibility(View.VISIBLE);
                validateOrderInfo.setText(R.string.validate_order_info_case2);
                buttonValidateOrderPrev0.setText(R.string.b_v_order_case2_pr0);
            }
        }

        // Both buttons show the same found address.
        buttonValidateOrder0.setText(address.getStringAdressSearsh());
        buttonValidateOrder1.setText(address.getStringAdressSearsh());

        bindToolbarV1(toolbar, true, getString(R.string.owf_header));

        // If AddAddressActivity was opened earlier, the screen is blocked again and waiting
        // restarts, so the taximeter still opens two ticks later.
        if (addressActivityOpened) {
            showProgress();
        }
    }

    @OnClick(R.id.button_add_address) void onAdd() {
        Order o = ServiceLocator.getAppState().orders.findById(orderId);
        if (o == null) return;

        // onAdd and onRepl differ only in the last argument to updateRoute, true here and false
        // there; both pass the found address.
        o.updateRoute(address,orderId, true);
    }

    @OnClick(R.id.cont_case2_order1) void onRepl() {
        Order o = ServiceLocator.getAppState().orders.findById(orderId);
        if (o == null) return;

        o.updateRoute(address,orderId, false);
    }

    @OnClick(R.id.edit_adress_order) void onEditAdressOrder() {
        Order o = ServiceLocator.getAppState().orders.findById(orderId);
        if (o == null) return;

        // Set before the activity starts, so a state save during the switch records it.
        addressActivityOpened = true;

        AddAddressActivity.start(getWorkActivity(), orderId);
    }

    /**
     * After a route edit the screen is blocked and, on the second tick, the taximeter reopens to
     * finish the order again.
     */
    @Subscribe public void onBusOrderEditRoute(BusOrderEditRoute event) {
        showProgress();
    }

    /**
     * Блокируем экран Прогрессбаром
     */
    private void showProgress() {
        privateProgress.setVisibility(View.VISIBLE);
        startWaiting();
    }

    /**
     * На второй секунде ожидания вызываем синхронизацию заказа.
     */
    @Subscribe public void onBusUPDSeconds(BusUPDSeconds event) {
        // Ticks are ignored until showProgress starts waiting.
        if (!waitingForUpdate) return;

        secondsCounter++;
        // Example: waiting starts with the counter at 0, tick one makes it 1, tick two makes it 2,
        // so the taximeter opens and ticks are ignored again until the next showProgress.
        if (secondsCounter == 2) {
            waitingForUpdate = false;
            getWorkActivity().showTaximetrWithFlag(orderId, true);
            secondsCounter = 0;
        }
    }
    /**
     * Запускаем режим ожидания обновления
     */
    private void startWaiting() {
        waitingForUpdate = true;
        secondsCounter = 0;
    }
    private boolean waitingForUpdate = false;
    private int secondsCounter = 0;


    /**
     * Closes this fragment and shows the order screen for orderId; onActivityCreated also calls
     * this when there is no location.
     */
    @Override
    public boolean handlesBackPress() {
        getWorkActivity().removeFragment(this);
        getWorkActivity().showOrderById(orderId);
        return true;
    }


    /**
     * Обработчик результата запроса действительного адреса
     */
    @Subscribe public void onBusAddressFindNearest(BusAddressFindNearest event) {
        LocationProvider locationProvider = App.instance.getLocationProvider();
        if (locationProvider == null) return;
        LatLng latLng = locationProvider.getLatLng();
        if (latLng == null) {
            App.instance.getBus().post(new BusShowToast(ServiceLocator.getAppContext().getResources().getString(R.string.no_connection_with_satellites)));
            return;
        }


        // Results reach every bus subscriber, so they are used only after this instance has sent
        // its own request, and only once.
        if (requested == false) return;
        if (!getClass().getName().equals(requestOwner)) return;
        requestOwner = null;

        List<WS_Address> addressList = event.result;

        // With no result, FetchAddressIntentService is started with the current coordinates as lat
        // and lon extras; address stays unset, and since requestOwner is already cleared, later
        // results here are ignored.
        if (addressList == null || addressList.size() == 0) {
            Intent i = new Intent(App.instance, FetchAddressIntentService.class);
            i.putExtra("lat", latLng.latitude);
            i.putExtra("lon", latLng.longitude);
            App.instance.startService(i);
            return;
        }

        // The first list entry is taken as the nearest address.
        WS_Address nearest = addressList.get(0);

        address = nearest;

        updateViews();
    }
}

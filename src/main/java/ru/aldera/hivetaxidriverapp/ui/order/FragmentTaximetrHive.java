/*
 * Shows the working screen for one order, chosen by the id passed in the fragment arguments, with
 * a map child fragment, toolbar timers and a slide-up action menu. Each refresh looks the order up
 * again in ServiceLocator's app state, and refreshes run on resume, on every BusUPDSeconds tick
 * and on order update bus events. Order status drives the display: before status 4 the toolbar
 * counts time to or past the start date, and at status 4 it shows the running fare from the
 * CostCalculators in CalculatorRegistry, along with ride time, distance and speed. Menu actions
 * advance the status or cancel the order through web-service requests, and route points can be
 * added from the current location.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusOrderDecline;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.d.CostCalculator;
import ru.aldera.hivetaxidriverapp.d.TariffState;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddressActivity;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapInteractionListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.OsmMapFragment;

/**
 * Acts as the map's MapInteractionListener: onPointSelected stores the chosen point in
 * ServiceLocator.position, and onBusAddressFindNearest later appends that point to the route.
 */
public final class FragmentTaximetrHive extends FragmentWithBinding implements MapInteractionListener {
    /**
     * Read from the "id" argument in onCreate and keeps its default of 0 when there are no
     * arguments. Handlers keep no Order object; each one looks the order up again by this id, so
     * they always see the current state.
     */
    private long orderId;

    @BindView(R.id.owm_toolbar) ToolbarV1 vToolbar;
    @BindView(R.id.owm_address_type) TextView vAddressType;
    @BindView(R.id.owm_address) TextView vAddress;
    @BindView(R.id.owm_button_delay) View vDelay;
    @BindView(R.id.owm_button_idle) View vIdleButton;
    @BindView(R.id.owm_button_idle_time) TextView vIdleTime;
    @BindView(R.id.owm_button_idle_icon) ImageView vIdleIcon;
    @BindView(R.id.owm_menu) View vMenu;
    @BindView(R.id.owm_menu_action) TextView vMenuActionButton;
    @BindView(R.id.owm_menu_cancel_order) TextView vMenuCancelButton;
    @BindView(R.id.cont_name_disallow_contractor) LinearLayout disallowContractor;
    @BindView(R.id.owm_menu_ride_items) View vMenuRideItems;
    @BindView(R.id.owm_ride_time) TextView vRideTime;
    @BindView(R.id.owm_ride_dist) TextView vRideDist;
    @BindView(R.id.owm_ride_speed) TextView vRideSpeed;
    @BindView(R.id.owm_rel_placement) View vReleaseOrderPlacement;
    @BindView(R.id.owm_rel_adress_start) TextView vReleaseOrderAddress;
    @BindView(R.id.owm_menu_rel) TextView vMenuRel;

    @BindView(R.id.order_cancel) FrameLayout vOrderCancel;

    /**
     * Set by checkDistanceToPoint and read right after it in onAddPoint. It is true only when the
     * driver is more than 150 m from the last route point.
     */
    private boolean nearDestination = false;

    /**
     * The id is stored under "id", the key onCreate reads back, and the screen inflates
     * f_order_work_map.
     */
    public static FragmentWithBinding newInstance(long id) {
        return new FragmentTaximetrHive().putArgLong("id", id).withViewId(R.layout.f_order_work_map);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindToolbarV1(vToolbar, true, "");
        vToolbar.setHeaderUpGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        vToolbar.setHeaderGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        vToolbar.setHeaderTypeface(Typeface.DEFAULT_BOLD);

        // Both refreshes return early when the order is not found, which leaves the views with
        // their layout defaults.
        updateToolbarStatusIcons();
        updateAddressText();

        setupMapFragment();
    }

    private void setupMapFragment() {
        Fragment map;
        // The map is picked from the stored preference string, and the "Yandex" choice builds an
        // OsmMapFragment through newInstanceForOrder2. Any other value adds no map at all.
        // commitAllowingStateLoss lets the replace run even after the activity state is saved, at
        // the cost of losing it on restore.
        switch (ServiceLocator.getPreferencesStore().getSelectedMap()) {
            case "Google":
                map = FGoogleMaps.newInstanceForOrder(orderId, "FTaximetrHive");
                break;
            case "Yandex":
                map = OsmMapFragment.newInstanceForOrder2(orderId, "FTaximetrHive");
                break;
            case "OSM":
                map = FOsmMaps.newInstanceForOrder(orderId, "FTaximetrHive");
                break;
            default:
                map = null;
                break;
        }
        if (map == null) return;
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.owm_mapadress_cont_maps, map)
                .commitAllowingStateLoss();
    }

    private void updateToolbarStatusIcons() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if(order == null) return;
        // At status 4 the method returns before showStatIndicators, so the SMS and call icons are
        // neither shown nor updated during the ride.
        if (order.status == 4) return;

        vToolbar.showStatIndicators();
        vToolbar.setStatSmsImage(R.drawable.sms_disabled_vector);
        // smsStatus 1 and 2 both show "sent", 3 shows "delivered", and anything else shows
        // "not sent".
        switch (order.smsStatus) {
            case 1:
            case 2: vToolbar.setStatSmsImage(R.drawable.sms_sent_vector); break;
            case 3: vToolbar.setStatSmsImage(R.drawable.sms_delivered_vector); break;
            default: vToolbar.setStatSmsImage(R.drawable.sms_not_sent_vector); break;
        }

        // A callStatus of -1 shows "never called" and 0 shows success. Any other value shows the
        // failed icon.
        switch (order.callStatus) {
            case -1: vToolbar.setStatCallImage(R.drawable.call_never_vector); break;
            case 0: vToolbar.setStatCallImage(R.drawable.call_success_vector); break;
            default: vToolbar.setStatCallImage(R.drawable.call_failed_vector); break;
        }
    }

    /**
     * getPoints must return at least one point, because get(0) is read before status 4. Each point
     * shows its formatted text, or its plain text when the formatted text is null.
     */
    private void updateAddressText() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return;
        // The contractor row is visible only when the order allows route modification.
        disallowContractor.setVisibility(order.routeModificationAllowed ? View.VISIBLE : View.GONE);

        List<Address2> addresses = order.getPoints();
        // Before status 4 only the first point is shown, under the start-address label.
        if (order.status != 4) {
            vAddressType.setText(R.string.work_map_adr_start);
            Address2 address2 = addresses.get(0);
            String text1 = address2.getFormattedText();
            vAddress.setText(text1 == null ? address2.getText() : text1);
            return;
        }

        vAddressType.setText(R.string.work_map_arr_adr);
        // At status 4 the destinations are shown. A single point means no destination was given,
        // so the city-wide text appears; for 3 points, the texts of points 1 and 2 are joined on
        // separate lines.
        if (addresses.size() == 1) vAddress.setText(R.string.work_map_adress_city);
        else {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 1; i < addresses.size(); i++) {
                Address2 address = addresses.get(i);
                String text = address.getFormattedText();
                list.add(text == null ? address.getText() : text);
            }

            vAddress.setText(TextUtils.join("\n", list));
        }
    }

    /**
     * This event is not filtered by order id, so any status result refreshes this screen.
     */
    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event) {
        updateToolbarStatusIcons();
        updateAddressText();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders event) {
        // Refreshes only when this order is among the updated ids.
        if (!event.ids.contains(orderId)) return;
        updateToolbarStatusIcons();
        updateAddressText();
    }

    /**
     * Called from onResume and on every BusUPDSeconds tick. Each branch sets the visibility of the
     * delay and idle buttons again, because a status change between ticks has to switch them.
     */
    private void updateTimerDisplay() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return;

        switch (order.status) {
            case 2:
                vIdleButton.setVisibility(View.GONE);

                vDelay.setVisibility(View.GONE);
                // The delay button appears only once lateStartTime has passed on the server clock.
                // It stays hidden when lateStartTime is null or still in the future.
                if (order.lateStartTime != null) {
                    long delay = (order.lateStartTime.getMillis() - App.instance.getServerTimeMillis()) / 1000;
                    vDelay.setVisibility(delay > 0 ? View.GONE : View.VISIBLE);
                }

                // Seconds to the start date. Integer division truncates toward zero, so a start
                // less than a second away gives 0 and falls into the red "delay" branch showing
                // 00:00. For example, 90 s ahead shows a green "01:30", and 90 s past gives -90
                // and shows a red "01:30".
                long timeToGo = (order.startDate.getMillis() - App.instance.getServerTimeMillis()) / 1000;
                if (timeToGo > 0) {
                    vToolbar.setHeaderUpText(getString(R.string.order_work_time_to_go));
                    int color1 = getColorRes(R.color.text_good);
                    vToolbar.setHeaderUpTextColor(color1);
                    vToolbar.setHeaderTextColor(color1);
                    showElapsedTime(timeToGo);
                } else {
                    vToolbar.setHeaderUpText(getString(R.string.order_work_time_delay));
                    showElapsedTime(-timeToGo);
                    int color2 = getColorRes(R.color.text_danger);
                    vToolbar.setHeaderUpTextColor(color2);
                    vToolbar.setHeaderTextColor(color2);
                }
                break;
            // Status 3 uses the same start-date arithmetic. Time before the start date is labelled
            // free idle in green, and time after it is labelled paid idle in red and counts
            // upward.
            case 3:
                vDelay.setVisibility(View.GONE);
                vIdleButton.setVisibility(View.GONE);

                long timeToWork = (order.startDate.getMillis() - App.instance.getServerTimeMillis()) / 1000;
                if (timeToWork > 0) {
                    int color3 = getColorRes(R.color.text_good);
                    vToolbar.setHeaderUpTextColor(color3);
                    vToolbar.setHeaderTextColor(color3);
                    showElapsedTime(timeToWork);
                    vToolbar.setHeaderUpTextRes(R.string.order_work_free_idle);
                } else {
                    showElapsedTime(-timeToWork);
                    vToolbar.setHeaderUpTextRes(R.string.order_work_paid_idle);

                    int color4 = getColorRes(R.color.text_danger);
                    vToolbar.setHeaderUpTextColor(color4);
                    vToolbar.setHeaderTextColor(color4);
                }
                break;
            // Status 4 and any other status land here. The idle button is shown, the fare is
            // recalculated and the other-offer banner is refreshed.
            default:
                vDelay.setVisibility(View.GONE);
                vIdleButton.setVisibility(View.VISIBLE);
                updateFareDisplay();
                updateReleaseOrderView();
                break;

        }
    }

    /**
     * Negative values are clamped to 0, and hours appear only when nonzero. 3725 s gives
     * "01:02:05" and 125 s gives "02:05". Hours do not wrap at a day, so 90000 s gives "25:00:00".
     */
    private void showElapsedTime(long sec) {
        if (sec < 0) sec = 0;
        long fHour = sec / 3600;
        long fMin = (sec / 60) % 60;
        long fSec = sec % 60;
        String format = fHour != 0
                ? String.format("%02d:%02d:%02d", fHour, fMin, fSec)
                : String.format("%02d:%02d", fMin, fSec);
        vToolbar.setHeaderText(format);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTimerDisplay();
    }

    /**
     * The seconds tick drives the whole display. At status 4 this means the tariff calculators are
     * advanced once per tick.
     */
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        updateTimerDisplay();
    }

    @OnClick(R.id.owm_button_delay)
    void onDelayClicked() {
        // Opens the late-arrival screen only while the order still exists.
        if (ServiceLocator.getAppState().orders.findById(orderId) == null) return;
        getWorkActivity().showLateArrival(orderId);
    }

    @OnClick(R.id.owm_button_menu)
    void onMenuClicked() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return;

        // The label depends on status and matches the branches in onActionClicked.
        switch (order.status) {
            case 2:
                vMenuActionButton.setText(R.string.work_map_wait);
                break;
            case 3:
                vMenuActionButton.setText(R.string.work_map_work);
                break;
            default:
                vMenuActionButton.setText(R.string.work_map_done);
                break;
        }
        // The cancel item is re-evaluated on every menu open, because the status-3 permission
        // depends on elapsed time.
        vMenuCancelButton.setVisibility(canCancelOrder() ? View.VISIBLE : View.GONE);

        boolean discharging = ServiceLocator.getPreferencesStore().isOrdersDischarging();
        // Ride items are shown only at status 4 and while the discharging preference is on.
        boolean showRideItems = order.status == 4 && discharging;
        vMenuRideItems.setVisibility(showRideItems  ? View.VISIBLE : View.GONE);
        updateMenuRelColor();
        vMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: the order exists, since it is dereferenced without a check; the only caller
     * checks first. At status 2 the server's cancelAllowed flag decides. At status 3 cancelling
     * opens only after startDate plus getWaitingBeforeReject seconds on the server clock; with 300
     * s and a start at T, it opens after T + 300000 ms. Any other status returns false.
     */
    private boolean canCancelOrder() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order.status == 2) {
            return order.cancelAllowed;
        }
        if (order.status == 3) {
            int seconds = ServiceLocator.getAppState().settings.getWaitingBeforeReject();
            long triggerTime = order.startDate.getMillis() + (seconds * 1000);
            return triggerTime < App.instance.getServerTimeMillis();
        }
        return false;
    }

    @OnClick(R.id.owm_close_menu)
    void onCloseMenuClicked() {
        vMenu.setVisibility(View.GONE);
    }

    /**
     * Cancelling first asks for confirmation in the vOrderCancel overlay. Nothing is sent until
     * onOrderCancelOkClicked runs.
     */
    @OnClick(R.id.owm_menu_cancel_order)
    void onCancelOrderClicked() {
        vMenu.setVisibility(View.GONE);
        vOrderCancel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked() {
        vOrderCancel.setVisibility(View.GONE);
    }

    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        vOrderCancel.setVisibility(View.GONE);

        // The progress indicator stays up until a later event moves the screen. onBusOrderDecline
        // goes home when a decline event arrives while this screen is visible.
        getWorkActivity().showProgress();
        WSOrderDecline.request(orderId);
    }

    @OnClick(R.id.owm_menu_action)
    void onActionClicked() {
        vMenu.setVisibility(View.GONE);
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return;

        switch (order.status) {
            // Statuses other than 2, 3 and 4 just return to the home screen.
            default:
                getWorkActivity().showHome();
                break;
            case 2:
                // Arrival is reported only when isLocationValid is true for the order. Otherwise a
                // "too far" toast is shown and no request is sent.
                if (!canArriveAtOrder()) {
                    postToast(getString(R.string.you_are_so_far));
                    break;
                }
                getWorkActivity().showProgress();
                WSOrderArrived.request(orderId);
                break;
            case 3: {
                getWorkActivity().showProgress();
                WSOrderUnderway.request(orderId);
                // The sound player is reset 3 s after the underway request. A static method
                // reference captures no fragment, so the delayed runnable works even if this
                // screen is gone by then.
                App.instance.getHandler().postDelayed(FragmentTaximetrHive::resetOrderService, 3000);
                break;
            }
            case 4: {
                // With a tariff and a visible screen, ArrivalChecker runs first, and the result
                // screen opens from its callback only if the fragment is still visible then.
                // Without a tariff, the fragment and the info fragment are removed instead.
                if(isVisible() && order.tariffDto != null) {
                    new ArrivalChecker().start(() -> {
                        if(!isVisible()) return;
                        showTariffResult();
                    }, orderId);
                } else {
                    getWorkActivity().removeFragment(this);
                    getWorkActivity().clearInfoFragment();
                    return;
                }
                break;
            }
        }
    }

    private static void resetOrderService() {
        ServiceLocator.getSoundPlayer().reset();
    }

    /**
     * The visibility and order are checked again because the method runs from an asynchronous
     * callback. Nothing happens, and no progress is shown, when the base calculator is missing.
     */
    final void showTariffResult() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (!isVisible() || order == null || order.tariffDto == null) return;

        CostCalculator baseCalculator = CalculatorRegistry.getInstance().get(order.getBaseName());
        CostCalculator contCalctulator = CalculatorRegistry.getInstance().get(order.getContName());
        if (baseCalculator != null) {
            getWorkActivity().showProgress();
            TariffState tariffResult = baseCalculator.calculate(order);
            TariffState contBaseTariff = null;
            // The second tariff is calculated only when both its calculator and secondTariffDto
            // exist. If the calculator exists but the DTO is null, contBaseTariff stays null and
            // the check below aborts.
            if (contCalctulator != null && order.secondTariffDto != null) {
                contBaseTariff = contCalctulator.calculate(order);
            }

            // On an incomplete result the progress is hidden and the finish screen is not opened.
            if (tariffResult == null || (contCalctulator != null && contBaseTariff == null)) {
                getWorkActivity().hideProgress();
                return;
            }
            getWorkActivity().showOrderFinish(orderId, tariffResult, contBaseTariff);
        }
    }

    @Subscribe
    public void onBusOrderDecline(BusOrderDecline event) {
        // Events that arrive while the screen is hidden are ignored.
        if (!isVisible()) return;
        getWorkActivity().showHome();
        getWorkActivity().clearInfoFragment();
    }

    @OnClick(R.id.owm_menu_details)
    void onMenuDetailsClicked() {
        vMenu.setVisibility(View.GONE);
        getWorkActivity().showExtraFragment(FragmentTaximetrOrderDetails.newInstance(orderId));
    }

    private boolean canArriveAtOrder() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        return order != null && order.isLocationValid();
    }

    @Override
    public boolean handlesBackPress() {
        // Back closes the cancel overlay first, then the menu, and only after that falls through
        // to the default handling.
        if (vOrderCancel.getVisibility() == View.VISIBLE) {
            vOrderCancel.setVisibility(View.GONE);
            return true;
        }
        if (vMenu.getVisibility() == View.VISIBLE) {
            vMenu.setVisibility(View.GONE);
            return true;
        }
        return super.handlesBackPress();
    }

    @SuppressLint("DefaultLocale")
    private void updateFareDisplay() {
        // The order is dereferenced without a null check; the caller, updateTimerDisplay, has
        // already found it.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);

        if (order.status != 4) return;
        if (order.tariffDto == null) {
            return;
        }

        // A missing calculator is built with createDriverTariff and then fetched again from the
        // registry. If creation returns null, or the calculator is still absent, the update stops.
        CostCalculator baseCalculator = CalculatorRegistry.getInstance().get(order.getBaseName());
        if (baseCalculator == null) {
            if (order.createDriverTariff(order.tariffDto, order.getBaseName()) == null) return;
            baseCalculator = CalculatorRegistry.getInstance().get(order.getBaseName());
        }

        if (baseCalculator == null) return;

        // The second-tariff calculator is created only when the order carries a secondTariffDto,
        // and a failed creation aborts the whole update.
        if (order.secondTariffDto != null) {
            CostCalculator secondTariffCalculator = CalculatorRegistry.getInstance().get(order.getContName());
            if (secondTariffCalculator == null) {
                if (order.createDriverTariff(order.secondTariffDto, order.getContName()) == null) return;
            }
        }

        // The tariff not displayed is advanced here and the displayed one below, so both keep counting.
        if (order.useContact) {
            baseCalculator.calculate(order);
        } else {
            CostCalculator contCalculator = CalculatorRegistry.getInstance().get(order.getContName());
            if (contCalculator != null) contCalculator.calculate(order);
        }

        // If the calculator for the displayed tariff cannot be found, the failure is logged to
        // Crashlytics and the driver is sent home.
        CostCalculator displayCalculator = CalculatorRegistry.getInstance().get(order.getDisplayName());
        if (displayCalculator == null) {
            Crashlytics.logException(new RuntimeException("ошибка создания таксометра:" + order.getDisplayName()));
            getWorkActivity().showHome();
            return;
        }

        try {
            TariffState tariffResult = displayCalculator.calculate(order);
            // A null result falls back to the last stored pricing, so a single failed calculation
            // keeps the previous fare on screen.
            if (tariffResult == null) tariffResult = order.pricing;
            order.pricing = tariffResult;
            if (tariffResult != null) {
                float value = tariffResult.computeTotal().floatValue();
                // Fares under 1000 show whole units plus a superscripted, underlined two-digit
                // fraction that is truncated, not rounded; 245.5 gives 24550 % 100 = 50, so the
                // screen shows "245" with "50" raised. Fares of 1000 or more are rounded to a
                // whole number.
                if (value < 1000) {
                    int kop = (int) (value * 100) % 100;
                    String text = ((int) value  + "<sup><small><u>%02d</u></small></sup>");
                    vToolbar.setHeaderText(Html.fromHtml(String.format(text, kop)));
                } else {
                    vToolbar.setHeaderText(""+ TextFormatter.roundToInt(value));
                }
                vToolbar.setHeaderTextSize(40f);
            } else {
                vToolbar.setHeaderText(getString(R.string.ftx_title));
                vIdleButton.setVisibility(View.GONE);
                return;
            }

            // Ride time is measured on the server clock from the ride start (lastStatusChangeDate, the last
            // status change). For 3725 s: minutes 62, seconds 5, hours 1, minutes become 2, giving
            // "1:02:05". Under an hour the
            // minutes are not padded, so 125 s gives "2:05".
            long sec = (App.instance.getServerTimeMillis() - order.lastStatusChangeDate.getMillis()) / 1000L;
            int minutes = (int) (sec / 60);
            int seconds = (int) (sec % 60);
            int hours = minutes / 60;
            if (hours > 0) {
                minutes = minutes % 60;
            }

            String sMinutes = ((minutes < 10) ? "0" : "") + minutes;
            String hoursValue = (hours > 0) ? "" + hours + ":" + sMinutes : "" + minutes;
            String sSeconds = ((seconds < 10) ? "0" : "") + seconds;
            vRideTime.setText(String.format("%s:%s", hoursValue, sSeconds));
            // Fare distance is in metres and is passed on as kilometres, so 12345 m becomes
            // 12.345.
            vRideDist.setText(TextFormatter.formatOneDecimal(tariffResult.fare.distance / 1000.0F));
            Location location = ServiceLocator.getCurrentLocation();
            // Speed stays 0 when there is no location fix. For example, 10 m/s becomes 36.
            int speed = 0;
            if (location != null) {
                // m/s to km/h
                speed = (int) (location.getSpeed() * 3600 / 1000);
            }
            vRideSpeed.setText(String.format("%d", speed));
            updateIdleView(tariffResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * findOtherOffer returns another order related to this one. When it exists, a banner with its
     * start address is shown, and tapping the banner opens that order.
     */
    private void updateReleaseOrderView() {
        Order releaseOrder = ServiceLocator.getAppState().orders.findOtherOffer(orderId);
        if (releaseOrder != null) {
            vReleaseOrderPlacement.setVisibility(View.VISIBLE);
            vReleaseOrderAddress.setText(releaseOrder.startAddress);
        } else {
            vReleaseOrderPlacement.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.owm_rel_placement)
    void onReleaseOrderClicked() {
        Order released = ServiceLocator.getAppState().orders.findOtherOffer(orderId);
        if (released != null) {
            getWorkActivity().showOrderById(released.orderId);
        }
    }

    /**
     * Tariff index 3 switches to an orange button with a play icon and white text; any other index
     * uses a white button, the idle icon and black text. Idle time is shown only when
     * getTotalMillis is positive. A locked result shows lastUpdate instead of the running total,
     * and both values are converted from milliseconds to whole seconds.
     */
    private void updateIdleView(TariffState result) {
        vIdleButton.setBackgroundResource(result.tariffIndex == 3 ? R.drawable.round_button_orange : R.drawable.round_button_white);
        long millis = result.getTotalMillis();
        if (millis > 0) {
            vIdleTime.setVisibility(View.VISIBLE);
            if (result.tariffIndex == 3) {
                vIdleIcon.setImageResource(R.drawable.icon_play);
                vIdleTime.setTextColor(0xFFFFFFFF);
            } else {
                vIdleIcon.setImageResource(R.drawable.icon_idle_b);
                vIdleTime.setTextColor(0xFF000000);
            }
            if (result.locked) {
                vIdleTime.setText(DriverSettings.formatHoursMinutes((int) (result.lastUpdate / 1000)));
            } else {
                vIdleTime.setText(DriverSettings.formatHoursMinutes((int) (millis / 1000)));
            }
        } else {
            vIdleTime.setVisibility(View.GONE);
            vIdleIcon.setImageResource(R.drawable.icon_idle_b);
        }
    }

    /**
     * Idle is toggled on both the base and the second calculators so the two tariffs stay in step.
     * The fare is then redrawn at once instead of waiting for the next tick.
     */
    @OnClick(R.id.owm_button_idle)
    void onIdleClicked() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return;
        CostCalculator baseCalculator = CalculatorRegistry.getInstance().get(order.getBaseName());
        if (baseCalculator != null) {
            baseCalculator.toggleIdle(true);
        }
        CostCalculator secondaryCalculator = CalculatorRegistry.getInstance().get(order.getContName());
        if (secondaryCalculator != null) {
            secondaryCalculator.toggleIdle(true);
        }
        updateFareDisplay();
    }

    @OnClick(R.id.owm_menu_rel)
    void onExemptClicked() {
        vMenu.setVisibility(View.GONE);
        // The discharging preference is flipped and the new value is sent to the server. The menu
        // item colour changes the next time the menu opens.
        ServiceLocator.getPreferencesStore().setOrdersDischarging(!ServiceLocator.getPreferencesStore().isOrdersDischarging());
        WSMethodOrdersDischarging.request(ServiceLocator.getPreferencesStore().isOrdersDischarging());
    }

    @OnClick(R.id.owm_menu_add_point)
    void onAddPoint() {
        vMenu.setVisibility(View.GONE);

        if (ServiceLocator.getAppState().orders.findById(orderId) == null) {
            getWorkActivity().showHome();
            return;
        }

        // checkDistanceToPoint shows its own toast when the location is poor and leaves the flag
        // false, so this method just returns without a second toast.
        checkDistanceToPoint();
        if (!nearDestination) return;

        Location currentLocation = ServiceLocator.getCurrentLocation();
        // The same fix rule is used in three places: a missing location, a latitude of exactly 0
        // or an accuracy of 50 m or more is rejected.
        if (currentLocation == null || currentLocation.getLatitude() == 0 || currentLocation.getAccuracy() >= 50) {
            showToast(getString(R.string.no_connection_with_satellites));
            return;
        }

        // This only records the position in ServiceLocator.position. The route itself changes
        // later, when onBusAddressFindNearest runs.
        onPointSelected(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
    }

    // A point may be added only when the driver is more than 150 m away from the last route point
    private void checkDistanceToPoint() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            getWorkActivity().showHome();
            return;
        }
        List<Address2> addresses = order.getPoints();
        // The last route point is read, so getPoints must not be empty. A missing address point or
        // missing coordinates leaves the flag false.
        Address2 a = addresses.get(addresses.size() - 1);
        WS_AddressPoint pnt = a.getAddressPoint();

        if (pnt == null) {
            clearNearDestination();
            return;
        }

        if (pnt.point == null) {
            clearNearDestination();
            return;
        }
        // Coordinates are stored longitude first and latitude second, as in GeoJSON.
        final double longtitude = pnt.point.coordinates[0];
        final double latitude = pnt.point.coordinates[1];

        // Фактически дистанция до точки маршрута
        Location currentLocation = ServiceLocator.getCurrentLocation();
        if (currentLocation == null || currentLocation.getLatitude() == 0 || currentLocation.getAccuracy() >= 50) {
            showToast(getString(R.string.no_connection_with_satellites));
            clearNearDestination();
            return;
        }
        float result[] = new float[1];
        // distanceBetween writes the distance in metres into result[0].
        Location.distanceBetween(latitude, longtitude, currentLocation.getLatitude(), currentLocation.getLongitude(), result);
        float distance = result[0];

        // For example, 200 m sets the flag, while exactly 150 m clears it.
        if (distance > 150) {
            markNearDestination();
        } else {
            clearNearDestination();
        }
    }

    private void clearNearDestination() {
        nearDestination = false;
    }

    private void markNearDestination() {
        nearDestination = true;
    }

    @Override
    public void onRouteCleared() {

    }

    /**
     * Stored globally so that onBusAddressFindNearest can reverse-geocode it when no nearby
     * address is returned.
     */
    @Override
    public void onPointSelected(LatLng point) {
        ServiceLocator.position = point;
    }

    @Override
    public AddressMapsActivity getMapsActivity() {
        // Always null on this screen.
        return null;
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        // Events that arrive while the screen is hidden are ignored. The location rule is then
        // checked again, because time may have passed since the point was stored.
        if (!isVisible()) return;

        Location location = ServiceLocator.getCurrentLocation();
        if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 50) {
            showToast(getString(R.string.no_connection_with_satellites));
            return;
        }

        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            getWorkActivity().showHome();
            return;
        }

        List<WS_Address> addresses = event.result;
        // The first address found nearby is used. When there are none, ServiceLocator.position is
        // reverse-geocoded, and its callback checks visibility again before changing the route.
        if (addresses != null && addresses.size() != 0) {
            changeRouteAddress(order, addresses.get(0));
            return;
        }

        ReverseGeocoder.create(r -> onAddressResolved(order, r)).resolve(ServiceLocator.position);
    }

    private void onAddressResolved(Order order, WS_Address r) {
        if(!isVisible()) return;
        changeRouteAddress(order, r);
    }

    /**
     * order is dereferenced, so callers pass an order they have already found. The city and region
     * fields are cleared on the new address before it is sent.
     */
    private void changeRouteAddress(@Nullable Order order, WS_Address point) {
        point.cityName = null;
        point.regionShortName = null;
        point.regionName = null;
        point.cityShortName = null;

        // A copy of the current route gets the new point appended at the end, so the order's
        // stored list is not changed here. The whole new route is then sent with WSOrderEditRoute.
        List<WS_Address> newRoute = new ArrayList<>(order.route.route);
        newRoute.add(point);

        getWorkActivity().showProgress();
        WSOrderEditRoute.request(orderId, newRoute);
    }

    @OnClick(R.id.owm_menu_edit_route)
    void onAddAdress() {
        vMenu.setVisibility(View.GONE);
        // Route editing opens a separate activity for this order id.
        AddAddressActivity.start(getWorkActivity(), orderId);
    }

    private void updateMenuRelColor() {
        // The menu item uses the link colour while discharging is on, and otherwise the main text
        // colour for the current day or night theme.
        int textColor_mainColor = ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main);

        vMenuRel.setTextColor(getColorRes(ServiceLocator.getPreferencesStore().isOrdersDischarging() ? R.color.text_link : textColor_mainColor));
    }

    @Override
    public void onMapReset() {

    }
}

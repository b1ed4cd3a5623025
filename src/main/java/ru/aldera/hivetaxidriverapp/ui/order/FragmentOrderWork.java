/*
 * Shows and drives one active taxi order on the driver's screen. The order is looked up by id from
 * the shared app state each time it is needed, never held as an object. Lifecycle callbacks and
 * Otto bus events (seconds ticks, order updates, status results, removals, route results) funnel
 * into updateOrderViews, updateTimers and updateCountdown, which redraw the buttons, timers,
 * addresses, cost and SMS/call icons. Button taps send arrived, underway or decline requests
 * through the WSOrder* request helpers. A tick-based countdown locks both main buttons for six
 * ticks after the screen opens and after each action tap, and whenever the order can no longer be
 * found the code leaves through onToolbarActionButtonClicked.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.ViewOrderDopInfo;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapInteractionListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapUpdateListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.OsmMapFragment;

/**
 * The fragment also serves as the MapInteractionListener for the child map fragment it places in
 * fow_cont_maps: onRouteCleared leaves the screen, while the point and reset callbacks do nothing.
 */
public final class FragmentOrderWork extends FragmentWithBinding implements MapInteractionListener {

    @BindView(R.id.order_work_action_button)    ImageView orderWorkActionButton;
    @BindView(R.id.order_work_cancel_button)    ImageView orderWorkCancelButton;
    @BindView(R.id.order_work_info_state_text)  TextView orderWorkInfoStateText;
    @BindView(R.id.order_work_info_timer)       TextView orderWorkInfoTimer;
    @BindView(R.id.order_work_info_timer_sec)   TextView orderWorkInfoTimerSec;
    @BindView(R.id.order_work_info_progressbar) ProgressBar orderWorkInfoProgressbar;
    @BindView(R.id.order_work_stat_call)        ImageView orderWorkStatCall;
    @BindView(R.id.order_work_stat_sms)         ImageView orderWorkStatSms;
    @BindView(R.id.order_info_cost)             LinearLayout orderInfoCost;
    @BindView(R.id.cont_track_distance)         LinearLayout contTrackDistance;
    @BindView(R.id.io_track_distance)           TextView ioTrackDistance;
    @BindView(R.id.total_value)                 TextView totalValue;
    @BindView(R.id.bonus_container)             LinearLayout bonusContainer;
    @BindView(R.id.bonus_value)                 TextView bonusValue;
    @BindView(R.id.cost_default)                TextView costDefault;
    @BindView(R.id.cost_taximetr)               LinearLayout costTaximetr;
    @BindView(R.id.title)                       TextView titleValue;
    @BindView(R.id.cont_has_preorder_time)      LinearLayout contHasPreorderTime;
    @BindView(R.id.io_pre_time)                 TextView ioPreTime;
    @BindView(R.id.order_cancel)                FrameLayout orderCancel;
    @BindView(R.id.order_set_time_delay)        FrameLayout orderSetTimeDelay;
    @BindView(R.id.order_info_dt_supply_distance) TextView orderInfoDtSupplyDistance;
    @BindView(R.id.order_info_dt_support1)      TextView orderInfoDtSupport1;
    @BindView(R.id.order_info_dt_support2)      ImageView orderInfoDtSupport2;
    @BindView(R.id.order_info_address_list)     LinearLayout orderInfoAddressList;
    @BindView(R.id.i_o_beznal)                  LinearLayout IOBeznal;

    @BindView(R.id.loyalty_container)           View loyaltyContainer;
    @BindView(R.id.loyalty_value)               TextView loyaltyValue;

    @BindView(R.id.order_info_dt_gravity)       View orderInfoDtGravity;

    @BindView(R.id.ic_add_cost) ImageView icAddCost;
    @BindView(R.id.valye_add) TextView valyeAdd;
    @BindView(R.id.valye_currency_short) TextView valyeCurrencyShort;
    @BindView(R.id.io_order_cost_modifier) LinearLayout ioOrderCostModifier;

    /**
     * Assigned once by setupSlidingPanel; package-private and handed, together with this fragment,
     * to WorkPanelSlideListener.
     */
    SlidingUpPanelLayout slidingPanel;
    /**
     * Found in onActivityCreated and stays null if the view is missing at that moment, so every
     * use checks it first.
     */
    private ViewOrderDopInfo dopInfo;
    /**
     * True while both main buttons must ignore taps; only updateCountdown clears it, when
     * countdown reaches zero.
     */
    private boolean         actionLocked;
    /**
     * Remaining ticks before unlocking; decremented once per updateCountdown call while locked.
     */
    private int             countdown;
    /**
     * Read from the "id" argument in onActivityCreated; until then it keeps the default 0.
     */
    private long            orderId;

    /**
     * The "id" argument stored here is read back in onActivityCreated, which every lookup of the
     * order depends on.
     */
    public static FragmentWithBinding newInstance(final long id) {
        return new FragmentOrderWork()
                .withViewId(R.layout.v3_f_order_work)
                .putArgLong("id", id);
    }

    /**
     * Starts locked, so taps are ignored until updateCountdown has counted six ticks down to zero.
     */
    public FragmentOrderWork() {
        actionLocked = true;
        countdown    = 6;
    }


    /**
     * Cancelling is allowed in status 2 only when order.cancelAllowed is set, and in status 3 only
     * once the waiting limit after startDate has passed. In every other status it is not allowed.
     * As a side effect the non-cash marker is shown or hidden, and a missing order makes the
     * screen leave and the method return false.
     */
    private boolean canCancelOrder() {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            onToolbarActionButtonClicked();
            return false;
        }

        if(order.isNotCash()) {
            IOBeznal.setVisibility(View.VISIBLE);
        } else {
            IOBeznal.setVisibility(View.GONE);
        }

        boolean result = false;
        if (order.status == 2 && order.cancelAllowed) {
            result = true;
        }
        if (order.status == 3) {
            // Worked example: a waiting limit of 300 seconds gives 300000 ms, so an order with
            // startDate T becomes cancellable only once settings.getCurrentTime() is past T +
            // 300000.
            final int maxWaitTime = ServiceLocator.getAppState().settings.getWaitingBeforeReject() * 1000;
            final long allowDate = order.startDate.getMillis() + maxWaitTime;
            if (allowDate < ServiceLocator.getAppState().settings.getCurrentTime()) {
                result = true;
            }
        }
        return result;
    }
    /**
     * The icon follows canCancelOrder, so each call also refreshes the non-cash marker.
     */
    private void updateCancelIcon() {
        orderWorkCancelButton.setImageDrawable(
                TextFormatter.getDrawable(canCancelOrder() ? R.drawable.v3_ic_cancel : R.drawable.v3_ic_bask_while));
    }

    /**
     * The missing-order check comes before the lock check, so a stale screen closes even while
     * locked. After a tap both buttons are relocked with countdown 6, so repeated taps within the
     * next six ticks are ignored.
     */
    @OnClick(R.id.order_work_action_button)
    void onAcceptButtonClicked() {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            onToolbarActionButtonClicked();
            return;
        }

        if (actionLocked) {
            return;
        }

        orderWorkActionButton.setBackgroundResource(
                order.status == 2 ? R.drawable.v3_bg_oval_blue : R.drawable.v3_bg_oval_fiolet);

        actionLocked = true;
        countdown = 6;

        // Status 2 sends the arrived request only when the order location is valid; otherwise a
        // toast is shown, nothing is sent, and the lock still applies. Status 3 sends the underway
        // request, and any other status returns to the home screen.
        switch (order.status) {
            case 2:
                if (isOrderReady()) {
                    getWorkActivity().showProgress();
                    WSOrderArrived.request(orderId);
                } else {
                    postToast(getString(R.string.you_are_so_far));
                }
                break;
            case 3:
                getWorkActivity().showProgress();
                WSOrderUnderway.request(orderId);
                // Обновляем список заказов через 3 секунды
                App.instance.getHandler().postDelayed(FragmentOrderWork::refreshTracking, 3000);
                break;
            default:
                getWorkActivity().showHome();
                break;
        }
    }
    private static void                               refreshTracking() {
        ServiceLocator.getSoundPlayer().reset();
    }
    /**
     * Returns false both for a missing order and for an order whose location is not valid.
     */
    private boolean                                   isOrderReady() {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        return order != null && order.isLocationValid();
    }


    /**
     * For a cancellable order the tap opens the confirmation overlay; otherwise it behaves like
     * the back button.
     */
    @OnClick(R.id.order_work_cancel_button)
    void onOrderWorkCancelButtonClicked() {
        if(ServiceLocator.getAppState().orders.findById(orderId) == null) {
            onToolbarActionButtonClicked();
            return;
        }

        if (actionLocked) {
            return;
        }

        if (canCancelOrder()) {
            orderCancel.setVisibility(View.VISIBLE);
        } else {
            onToolbarActionButtonClicked();
        }
    }
    /**
     * Shared exit path that almost every method uses when the order disappears. The steps run in
     * order: an open cancel overlay is closed and nothing else happens; otherwise any order in
     * status 4 is opened instead; only then is the activity's back handling called.
     */
    @OnClick({R.id.order_work_toolbar_back_button})
    void onToolbarActionButtonClicked() {
        if (orderCancel.getVisibility() == View.VISIBLE) {
            orderCancel.setVisibility(View.GONE);
            return;
        }

        if (handleActiveOrder()) {
            return;
        }

        getWorkActivity().onBackPressed();
    }

    /**
     * Only posts an event; whatever subscribes to BusOnOptionButtonPressed reacts to it.
     */
    @OnClick(R.id.i_options)
    public void                                       onOpenOptionsMenuClicked() {
        App.instance.getBus().post(new BusOnOptionButtonPressed());
    }

    /**
     * The order id must be read first, because every later step looks the order up by it.
     */
    @Override
    public void                                       onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            orderId = args.getLong("id");
        }

        final View v = getView();
        if (v != null) {
            dopInfo = v.findViewById(R.id.fr_dop_info);
        }

        // Hidden before the missing-order check, because onToolbarActionButtonClicked would
        // otherwise only close a visible overlay instead of leaving.
        orderCancel.setVisibility(View.GONE);

        if (ServiceLocator.getAppState().orders.findById(orderId) == null) {
            onToolbarActionButtonClicked();
            return;
        }

        // Views are drawn first, then the panel (which also places the map fragment), then the
        // preorder note.
        updateOrderViews();

        setupSlidingPanel();

        showPreorderTime();
    }

    /**
     * Refreshes the lock and timers right away instead of waiting for the next tick; this call
     * also counts as one countdown tick.
     */
    @Override
    public void                                       onResume() {
        super.onResume();
        if (ServiceLocator.getAppState().orders.findById(orderId) == null) {
            onToolbarActionButtonClicked();
            return;
        }
        updateCountdown();
        updateTimers();
    }

    /**
     * The body runs once per fragment instance, while slidingPanel is still null. Dragging starts
     * disabled and is enabled only after a touch on one of the two handle views.
     */
    private void                                      setupSlidingPanel() {
        if(slidingPanel == null) {
            final View v = getView();
            if (v == null) {
                return;
            }

            final View vShowPanel = v.findViewById(R.id.show_panel);

            // Runs before slidingPanel is assigned and can leave the screen when the order is
            // missing.
            setupMapFragment();
            slidingPanel = v.findViewById(R.id.sl_panel);
            final View show_panel_bottom = v.findViewById(R.id.show_panel_bottom);


            slidingPanel.setTouchEnabled(false);
            slidingPanel.setCoveredFadeColor(getColorRes(R.color.transparent));
            slidingPanel.setShadowHeight(0);

            // Collapsed heights in dp: 48 when isPlanshet1200 is set, 18 when iskZPlanshet is set,
            // 25 otherwise, each converted to pixels by TextFormatter.dpToPx.
            if(getResources().getBoolean(R.bool.isPlanshet1200)) {
                slidingPanel.setPanelHeight(TextFormatter.dpToPx(48));
            } else {
                boolean isPlanshetKZ = getResources().getBoolean(R.bool.iskZPlanshet);
                int panelHeight = 25;
                if(isPlanshetKZ) {
                    panelHeight = 18;
                }

                slidingPanel.setPanelHeight(TextFormatter.dpToPx(panelHeight));
            }

            slidingPanel.addPanelSlideListener(new WorkPanelSlideListener(this, vShowPanel, show_panel_bottom));

            if (vShowPanel != null) {
                vShowPanel.setOnTouchListener(this::onPanelTouch);
            }

            if(show_panel_bottom != null) {
                show_panel_bottom.setOnTouchListener(this::onPanelBottomTouch);
            }
        }

    }
    /**
     * Returns false, so the touch is not consumed and still reaches other handlers. Calling
     * performClick on ACTION_UP keeps click semantics for accessibility services. Once the handle
     * has been touched, panel dragging stays enabled.
     */
    private boolean                                   onPanelTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) v.performClick();
        slidingPanel.setTouchEnabled(true);
        return false;
    }

    /**
     * Same handling as onPanelTouch, for the bottom handle.
     */
    private boolean                                   onPanelBottomTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) v.performClick();
        slidingPanel.setTouchEnabled(true);
        return false;
    }

    /**
     * Picks the map implementation from the stored map preference: "Yandex" creates an
     * OsmMapFragment, "Google" an FGoogleMaps and "OSM" an FOsmMaps. Each is built for this order
     * with the tag "V3FOrderWork", and any other value leaves the container untouched.
     */
    private void                                      setupMapFragment() {

        if(ServiceLocator.getAppState().orders.findById(orderId) == null) {
            onRouteCleared();
            return;
        }

        Fragment fragment = null;

        final String mapProvider = ServiceLocator.getPreferencesStore().getSelectedMap();

        switch (mapProvider) {
            case "Yandex":
                fragment = OsmMapFragment.newInstanceForOrder2(orderId, "V3FOrderWork");
                break;
            case "Google":
                fragment = FGoogleMaps.newInstanceForOrder(orderId,"V3FOrderWork");
                break;
            case "OSM":
                fragment = FOsmMaps.newInstanceForOrder(orderId,"V3FOrderWork");
                break;
        }

        if (fragment == null) {
            return;
        }

        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, at the cost of losing the change if that saved state is later restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fow_cont_maps, fragment).commitAllowingStateLoss();
    }
    /**
     * Returns the fragment in fow_cont_maps cast to MapUpdateListener, or null when nothing has
     * been placed there.
     */
    final MapUpdateListener                           getMapFragment() {
        return (MapUpdateListener) getChildFragmentManager().findFragmentById(R.id.fow_cont_maps);
    }

    /**
     * This screen has no address-picking activity to hand to the map.
     */
    @Override
    public AddressMapsActivity                        getMapsActivity() {
        return null;
    }

    /**
     * Views are looked up when the event arrives; if the root view or the distance field is
     * absent, the event is dropped.
     */
    @Subscribe
    public void                                       onBusResultRouteResponse(BusResultRouteResponse r) {
        final View v = getView();
        if (v == null) {
            return;
        }
        final TextView km_route = v.findViewById(R.id.a_n_maps_km_route);
        if (km_route == null) {
            return;
        }
        final TextView time_route = v.findViewById(R.id.a_n_maps_time_route);
        km_route.setText(r.distanceValue);
        time_route.setText(r.durationValue);
    }

    /**
     * Same as onBusResultRouteResponse, but fills the _start distance and time fields instead of
     * the _route ones.
     */
    @Subscribe
    public void                                       onBusResultRouteResponseStart(BusResultRouteResponseStart r) {
        final View v = getView();
        if (v == null) {
            return;
        }
        final TextView km_route = v.findViewById(R.id.a_n_maps_km_start);
        if (km_route == null) {
            return;
        }
        final TextView time_route = v.findViewById(R.id.a_n_maps_time_start);
        km_route.setText(r.distanceValue);
        time_route.setText(r.durationValue);
    }

    /**
     * Mirrors onToolbarActionButtonClicked but returns true when it handled the press, so the
     * caller performs its default back action only on false.
     */
    @Override
    public boolean                                    handlesBackPress() {
        if (orderCancel.getVisibility() == View.VISIBLE) {
            orderCancel.setVisibility(View.GONE);
            return true;
        }
        return handleActiveOrder();
    }
    /**
     * Opens the first order in status 4 found in getAllOrders, if there is one, and reports
     * whether it did.
     */
    private boolean                                   handleActiveOrder() {
        for (Order order : ServiceLocator.getAppState().orders.getAllOrders()) {
            if (order.status == 4) {
                getWorkActivity().showOrderById(order.orderId);
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws everything derived from the order. Status 1 hands over to the orders tabs and skips
     * all other updates.
     */
    private void                                      updateOrderViews() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);

        if(order == null) {
            onToolbarActionButtonClicked();
            return;
        }

        if (order.status == 1) {
            getWorkActivity().showOrdersTabs(1);
            return;
        }
        updateCancelIcon();

        switch (order.status) {
            case 2: orderWorkActionButton.setImageDrawable(TextFormatter.getDrawable(R.drawable.ic_order_status_car_assigned)); break;
            case 3: orderWorkActionButton.setImageDrawable(TextFormatter.getDrawable(R.drawable.ic_order_status_car_arrived)); break;
        }

        // Status 2 gets the blue background and every other status the violet one.
        orderWorkActionButton.setBackgroundResource(
                order.status == 2 ? R.drawable.v3_bg_oval_blue : R.drawable.v3_bg_oval_fiolet);

        updateTitle();


        orderInfoDtSupport2.setImageResource(
                order.distanceFromDriver ? R.drawable.v3_ic_distance_to_route : R.drawable.v3_ic_distance_from_finish);
        // The address rows are rebuilt from scratch on each call. A non-empty order comment
        // replaces the first point's title, and every point receives the order status through
        // setState.
        final List<Address2> fullRoute = order.getPoints();
        orderInfoAddressList.removeAllViews();
        for (int i = 0; i < fullRoute.size(); i++) {
            final Address2 item = fullRoute.get(i);
            item.setState(order.status);
            if(i == 0 && order.comment != null && order.comment.length() != 0){
                item.title = order.comment;
            }
            // The last-row flag needs i != 0, so a single point is never both first and last. With
            // three points, index 0 is first, index 1 is neither and index 2 is last.
            final HOrderInfoAddress2 tmp = new HOrderInfoAddress2(orderInfoAddressList, item, order.tariffOptions, i != 0 && i == fullRoute.size() - 1, i == 0);
            orderInfoAddressList.addView(tmp.view);
            if (dopInfo != null) {
                dopInfo.addAddress(item, order.tariffOptions, i == 0);
            }
        }
        // With only one point, a placeholder built with a null address supplies the end row, so
        // the list still shows a destination slot.
        if (fullRoute.size() == 1) {
            final HOrderInfoAddress2 tmp = new HOrderInfoAddress2(orderInfoAddressList, null, order.tariffOptions, true, false);
            orderInfoAddressList.addView(tmp.view);
        }


        updateTrackDistance(order);

        // This scale matches the 0 to 1000 progress computed in showTimer.
        orderWorkInfoProgressbar.setMax(1000);

        orderInfoDtGravity.setVisibility(View.VISIBLE);
        orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
        orderInfoDtSupport1.setVisibility(View.VISIBLE);
        orderInfoDtSupport2.setVisibility(View.VISIBLE);

        // Tariff kind 2 hides the supply-distance info; otherwise it is shown with distanceKm
        // rounded to one digit.
        if (order.getTariffKind() == 2) {
            orderInfoDtSupplyDistance.setVisibility(View.GONE);
            orderInfoDtSupport1.setVisibility(View.GONE);
            orderInfoDtSupport2.setVisibility(View.GONE);
        } else {
            orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
            orderInfoDtSupport1.setVisibility(View.VISIBLE);
            orderInfoDtSupport2.setVisibility(View.VISIBLE);
            orderInfoDtSupplyDistance.setText( String.valueOf(TextFormatter.roundToDigits(order.distanceKm, 1)));
        }

        if(order.hasOrderModifier()) {
            BigDecimal addAmount = order.getAddAmount();
            BigDecimal multiplier = order.getMultiplier();

            // When both modifier values compare equal to zero the modifier panel is hidden and
            // only the SMS and call icons are updated.
            if(addAmount.compareTo(BigDecimal.ZERO) == 0 && multiplier.compareTo(BigDecimal.ZERO) == 0) {
                ioOrderCostModifier.setVisibility(View.GONE);
                updateSmsCallStatus(order);
                return;
            }

            // Only one value is displayed: addAmount when it is non-zero, otherwise the
            // multiplier.
            String addValue;


            // compareTo ignores scale, so a value such as 0.00 also counts as zero here.
            if(addAmount.compareTo(BigDecimal.ZERO) == 0) {
                    addValue = multiplier.toString();
            } else {
                    addValue = addAmount.toString();
            }

            // Example: an addAmount of 50.00 becomes "50" and is shown as "+50" with the currency
            // label. An addAmount of -20.00 becomes "-20" with no extra sign, and the icon is
            // turned 180 degrees. A zero addAmount with multiplier 1.50 shows " * 1.50" without a
            // currency label.
            if (addValue.endsWith(".00")) {
                addValue = addValue.replace(".00","");
            }

            String plus;

            if(addAmount.compareTo(BigDecimal.ZERO) != 0) {
                plus = addValue.contains("-")? "" : "+";
                    icAddCost.setRotation(addValue.contains("-") ? 180f : 0);
            } else {
                plus = " * ";
            }

            valyeAdd.setText(String.format("%s%s", plus, addValue));
            // The currency label appears only with an additive amount; a multiplier gets an empty
            // label.
            String sumIcon = "so’m";

            if(addAmount.compareTo(BigDecimal.ZERO) == 0) {
                sumIcon = "";
            }

            valyeCurrencyShort.setText(sumIcon);

            ioOrderCostModifier.setVisibility(View.VISIBLE);
        } else {
            ioOrderCostModifier.setVisibility(View.GONE);
        }

        updateSmsCallStatus(order);
    }
    /**
     * Only statuses 2 and 3 set a title; any other status leaves the current text unchanged.
     */
    private void                                      updateTitle() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            onToolbarActionButtonClicked();
            return;
        }
        if (order.status == 2) {
            titleValue.setText(R.string.order_work_header_go);
        }
        if (order.status == 3) {
            titleValue.setText(R.string.order_work_header_wait);
        }
    }



    /**
     * Clearing the route on the map closes this screen.
     */
    @Override
    public void                                       onRouteCleared() {
        onToolbarActionButtonClicked();
    }

    @Override
    public void                                       onPointSelected(LatLng latLng) {

    }

    @Override
    public void                                       onMapReset() {

    }

    /**
     * Removes this fragment only when the removed order is the one it shows.
     */
    @Subscribe
    public void                                       onBusOrderRemoved(BusOrderRemoved de) {
        if (de.orderId == orderId) {
            getWorkActivity().removeFragment(this);
        }
    }
    /**
     * Both this method and onBusUpdateOrder subscribe to BusUpdateOrders, so Otto delivers each
     * such event to both of them.
     */
    @Subscribe
    public void                                       onBusUpdateOrders(BusUpdateOrders busUpdateOrders) {
        if (busUpdateOrders.ids.contains(orderId)) {
            updateOrderViews();
        }
    }

    @OnClick(R.id.order_cancel_back)
    public void                                       onOrderCancelBackClicked() {
        orderCancel.setVisibility(View.GONE);
    }

    /**
     * Shows progress and sends the decline request; this method does not itself close the overlay.
     */
    @OnClick(R.id.order_cancel_ok)
    public void                                       onOrderCancelOkClicked() {
        getWorkActivity().showProgress();
        WSOrderDecline.request(orderId);
    }

    /**
     * Per-tick refresh, in order: preorder note, timers, then the button lock countdown.
     */
    @Subscribe
    public void                                       onBusUPDSeconds(BusUPDSeconds key) {
        if (ServiceLocator.getAppState().orders.findById(orderId) == null) {
            onToolbarActionButtonClicked();
            return;
        }
        showPreorderTime();
        updateTimers();
        updateCountdown();
    }
    /**
     * Worked trace: starting from countdown 6, the sixth call brings it to 0, which unlocks both
     * buttons, resets countdown to 6 and restores their colors; until then both keep the disabled
     * background. The cancel icon is refreshed on every tick in statuses 2 and 3, because in
     * status 3 cancelling becomes allowed only as time passes.
     */
    private void                                      updateCountdown() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            onToolbarActionButtonClicked();
            return;
        }

        if (order.status == 3 || order.status == 2) {
            updateCancelIcon();
        }
        if (actionLocked) {
            orderWorkActionButton.setBackgroundResource(R.drawable.v3_bg_oval_disabled);
            orderWorkCancelButton.setBackgroundResource(R.drawable.v3_bg_oval_disabled);
            countdown--;
            if (countdown == 0) {
                countdown = 6;
                actionLocked = false;
                orderWorkActionButton.setBackgroundResource(
                        order.status == 2 ? R.drawable.v3_bg_oval_blue : R.drawable.v3_bg_oval_fiolet);
                orderWorkCancelButton.setBackgroundResource(
                        canCancelOrder() ? R.drawable.v3_bg_oval_red : R.drawable.v3_bg_oval_bask);
            }
        }
    }
    /**
     * The time-delay button is hidden first on every call and shown again only in status 2, when
     * lateStartTime is set and has been reached.
     */
    private void                                      updateTimers() {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            onToolbarActionButtonClicked();
            return;
        }

        final DriverSettings settings = ServiceLocator.getAppState().settings;

        orderSetTimeDelay.setVisibility(View.GONE);

        if (order.status == 2) {
           if(order.lateStartTime != null){
               // Seconds until lateStartTime. The time-delay button appears once that moment has been
               // reached (total <= 0).
               long total = (order.lateStartTime.getMillis() - settings.getCurrentTime()) / 1000;
               orderSetTimeDelay.setVisibility(total <= 0 ? View.VISIBLE : View.GONE);
           }

            // Seconds until startDate, truncated toward zero. Example: 90 s ahead gives 90, shown
            // in the good color as time to go; 125 s past gives -125, shown as 125 in the danger
            // color as a delay. A value that truncates to 0 already counts as late.
            final long diff = (order.startDate.getMillis() - settings.getCurrentTime()) / 1000;
            if (diff > 0) {
                orderWorkInfoStateText.setText(getString(R.string.order_work_time_to_go));
                final int tcolor = getColorRes(R.color.text_good);
                orderWorkInfoStateText.setTextColor(tcolor);
                orderWorkInfoTimer.setTextColor(tcolor);
                orderWorkInfoTimerSec.setTextColor(tcolor);
                showTimer(diff, 0, true);
            } else {
                orderWorkInfoStateText.setText(getString(R.string.order_work_time_delay));
                showTimer(diff * -1, 0, true);
                final int tcolor = getColorRes(R.color.text_danger);
                orderWorkInfoStateText.setTextColor(tcolor);
                orderWorkInfoTimer.setTextColor(tcolor);
                orderWorkInfoTimerSec.setTextColor(tcolor);
            }
        } else if (order.status == 3) {
            // In status 3 the same difference switches the label from free to paid idle once
            // startDate has passed; only the paid case changes the text color.
            final long diff = (order.startDate.getMillis() - settings.getCurrentTime()) / 1000;
            if (diff > 0) {
                showTimer(diff, 0, true);
                orderWorkInfoStateText.setText(R.string.order_work_free_idle);
            } else {
                showTimer(diff * -1, 0, true);
                orderWorkInfoStateText.setText(R.string.order_work_paid_idle);
                final int tcolor = getColorRes(R.color.text_danger);
                orderWorkInfoStateText.setTextColor(tcolor);
                orderWorkInfoTimer.setTextColor(tcolor);
                orderWorkInfoTimerSec.setTextColor(tcolor);
            }
        }
    }
    /**
     * Negative input is clamped to 0. Example with showHour: 3725 s gives hours 1, minutes 2 and
     * seconds 5, shown as "01:02" and "05". Without showHour the minutes are not wrapped, giving
     * "62" and "05". Every call in this class passes a limit of 0, which hides the progress bar.
     */
    @SuppressLint("DefaultLocale")
    private void                                      showTimer(final long totalDiff, long totalLimit, boolean showHour) {
        final long diff  = totalDiff < 0 ? 0 : totalDiff;
        final long hours = diff / 3600;
        final long mins  = showHour ? diff / 60 % 60 : diff / 60;
        final long secs  = diff % 60;

        orderWorkInfoTimer.setText(showHour ? String.format("%02d:%02d", hours, mins) : String.format("%02d", mins));
        orderWorkInfoTimerSec.setText(String.format("%02d", secs));

        if (totalLimit > 0) {
            orderWorkInfoProgressbar.setVisibility(View.VISIBLE);
            // With a positive limit, progress maps diff onto 0 to 1000; for example, limit 600 and
            // diff 150 give 250.
            orderWorkInfoProgressbar.setProgress((int) ((float) 1000 / (float) totalLimit * (float) diff));
        } else {
            orderWorkInfoProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the late-arrival screen for this order, or leaves when the order is gone.
     */
    @OnClick(R.id.order_pause_timedelay)
    void                                              onPauseTimeDelayClicked() {
        if(ServiceLocator.getAppState().orders.findById(orderId) == null) {
            onToolbarActionButtonClicked();
            return;
        }

        getWorkActivity().showLateArrival(orderId);
    }
    /**
     * Not filtered by order id, so any status result redraws this screen.
     */
    @Subscribe
    public void                                       onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult busUpdateOrderStatusResult) {
        updateOrderViews();
    }

    @Subscribe
    public void                                       onBusUpdateOrder(BusUpdateOrders busUpdateOrders) {
        if (busUpdateOrders.ids.contains(orderId)) {
            updateOrderViews();
        }
    }

    /**
     * The cost is updated first. The route distance row is touched only when order.pricing is
     * null; otherwise its visibility stays as it was.
     */
    private void                                      updateTrackDistance(Order order) {
        if (order == null) {
            onToolbarActionButtonClicked();
            return;
        }

        updateCost(order);


        if(order.pricing == null){
            if (order.route != null) {
                float dist = TextFormatter.roundToDigits((float) order.route.distance, 1);
                contTrackDistance.setVisibility(View.VISIBLE);
                ioTrackDistance.setText(String.format("%s", dist));
            } else {
                contTrackDistance.setVisibility(View.GONE);
            }
        }


    }
    /**
     * For a preorder, the client note takes priority over the driver note, and the text is empty
     * when both are null.
     */
    private void                                      showPreorderTime() {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            onToolbarActionButtonClicked();
            return;
        }

        if (order.isPreorder) {
            final String dnote = order.driverNote;
            final String cnote = order.clientNote;

            if (cnote != null) {
                ioPreTime.setText(cnote);
            } else if (dnote != null) {
                ioPreTime.setText(dnote);
            } else {
                ioPreTime.setText("");
            }
            contHasPreorderTime.setVisibility(View.VISIBLE);
        } else {
            contHasPreorderTime.setVisibility(View.GONE);
        }
    }
    /**
     * SMS and call icons appear only in statuses 2 and 3. SMS status 1 or 2 shows the sent icon, 3
     * the delivered icon, and anything else the not-sent icon. Call status 0 shows call_success,
     * -1 call_never, and anything else call_failed.
     */
    private void                                      updateSmsCallStatus(Order order) {
        if (order == null){
            onToolbarActionButtonClicked();
            return;
        }

        if (order.status != 3 && order.status != 2) {
            orderWorkStatSms.setVisibility(View.GONE);
            orderWorkStatCall.setVisibility(View.GONE);
            return;
        }
        orderWorkStatSms.setVisibility(View.VISIBLE);
        orderWorkStatSms.setImageResource(R.drawable.sms_disabled_vector);
        switch (order.smsStatus) {
            case 1:
            case 2:
                orderWorkStatSms.setImageResource(R.drawable.sms_sent_vector);
                break;
            case 3:
                orderWorkStatSms.setImageResource(R.drawable.sms_delivered_vector);
                break;
            default:
                orderWorkStatSms.setImageResource(R.drawable.sms_not_sent_vector);
                break;
        }
        orderWorkStatCall.setVisibility(View.VISIBLE);
        switch (order.callStatus) {
            case 0:
                orderWorkStatCall.setImageResource(R.drawable.call_success_vector);
                break;
            case -1:
                orderWorkStatCall.setImageResource(R.drawable.call_never_vector);
                break;
            default:
                orderWorkStatCall.setImageResource(R.drawable.call_failed_vector);
                break;
        }
    }

    /**
     * Tariff type 2 switches from the default cost view to the taximeter cost layout.
     */
    private void                                      updateCost(Order order) {

        if (order == null) {
            onToolbarActionButtonClicked();
            return;
        }

            if (order.tariff != null && order.tariff.getTypeId() == 2) {
                costDefault.setVisibility(View.GONE);
                costTaximetr.setVisibility(View.VISIBLE);
            } else {
                costDefault.setVisibility(View.VISIBLE);
                costTaximetr.setVisibility(View.GONE);
            }

        // The bonus row ends up visible only when payWithBonuses is above zero, showing that
        // amount trimmed and formatted.
        boolean hasFixedPrice = order.payWithBonuses != null && order.payWithBonuses > 0;

        if (!hasFixedPrice && !order.isNotCash()) {
            bonusContainer.setVisibility(View.GONE);
        } else {
            if (hasFixedPrice) {
                bonusContainer.setVisibility(View.VISIBLE);
                bonusValue.setText(TextFormatter.formatAmount(TextFormatter.trimDecimals(BigDecimal.valueOf(order.payWithBonuses))));
            } else {
                bonusContainer.setVisibility(View.GONE);
            }
        }

        // When the trimmed client cost prints as "-1", the cost block becomes INVISIBLE, so it
        // keeps its space in the layout; otherwise the cost is prefixed with the symbol for
        // costType.
        final String OPrice = TextFormatter.trimDecimalsDefaultNegative(order.clientCost).toString();

        if ("-1".equals(OPrice)) {
            orderInfoCost.setVisibility(View.INVISIBLE);
        } else {
            orderInfoCost.setVisibility(View.VISIBLE);
            String symbol = "";
            // A null costType is mapped to "" because switching on a null String throws
            // NullPointerException; unknown types get no symbol.
            switch (order.costType == null ? "" : order.costType) {
                case "minimum":
                    symbol = getString(R.string.order_cost_type_symbol_minimum);
                    break;
                case "fixed":
                    symbol = getString(R.string.order_cost_type_symbol_fixed);
                    break;
                case "approximate":
                    symbol = getString(R.string.order_cost_type_symbol_approximate);
                    break;
            }
            totalValue.setText(symbol + OPrice);
        }

        WS_TariffCheck check = order.tariffCheck;


        // The loyalty row appears only when the tariff check has an item with id 13; its float
        // value is converted to BigDecimal and trimmed for display.
        if (check != null && check.findItem(13) != null) {
            float value = check.findItem(13).value;
            BigDecimal loyalty = TextFormatter.trimDecimals(new BigDecimal(value));
            loyaltyContainer.setVisibility(View.VISIBLE);
            loyaltyValue.setText(loyalty.toString());
        } else {
            loyaltyContainer.setVisibility(View.GONE);
        }
    }
}

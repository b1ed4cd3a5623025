/*
 * Runs the taxi meter screen for one order, identified by the id passed in the arguments. onResume
 * and each BusUPDSeconds tick call refreshOrderInfo, which looks up the order, makes bindOrderPlan
 * create or advance the cost calculators and draw the total, then fills in speed, distance, time,
 * tariff, zone, idle and payment views from the resulting TariffState. Otto handlers redraw the
 * GPS and connection banners and the free/busy button, and close the screen when its order is
 * removed. The free/busy flag lives in the preferences store, is saved across recreation and is
 * sent to the server on each toggle. Finishing goes through ArrivalChecker, which reports back
 * through the ArrivalView callbacks at the end of the class.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdPopupMessage;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.d.CostCalculator;
import ru.aldera.hivetaxidriverapp.d.TariffState;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.menu.FragmentCallClient;
import ru.aldera.hivetaxidriverapp.ui.views.FragmentPopupHive;

/**
 * Implements ArrivalView so that ArrivalChecker, started from onFinishClicked, can hand its result
 * back to this fragment through onCheckSkipped, handleSyncedOrder, onLocationUnavailable and
 * onFarFromDestination.
 */
public final class FragmentTaximetr extends FragmentWithBinding implements ArrivalView {

    @BindView(R.id.tt_button_ic_status)
    ImageView buttonStatusIdle;

    @BindView(R.id.tt_button_idle)
    LinearLayout buttonIdle;

    @BindView(R.id.tt_button_exempt)
    LinearLayout buttonExempt;

    @BindView(R.id.tt_icon_tipe_cost)
    ImageView iconTipeCost;

    @BindView(R.id.tt_speede_route)
    TextView speedRoute;

    @BindView(R.id.tt_app_name)
    TextView pagName;

    @BindView(R.id.tt_ic_time_route)
    View icTimeRoute;

    @BindView(R.id.tt_time_route)
    TextView timeRoute;

    @BindView(R.id.tt_short_name)
    TextView shortName;

    @BindView(R.id.tt_km_route)
    TextView kmRoute;

    @BindView(R.id.tt_rub)
    TextView rub;

    @BindView(R.id.tt_kop)
    TextView kop;

    @BindView(R.id.tt_text_tipe_cost)
    TextView textTipeCost;

    @BindView(R.id.tt_info_wait)
    TextView infoWait;

    @BindView(R.id.tt_cont_tipe_cost)
    View contTipeCost;

    @BindView(R.id.layot_connect_info)
    View connectInfo;

    @BindView(R.id.layout_gps_info)
    View layotGpsInfo;

    @BindView(R.id.error_view_con)
    View errorViewC;

    @BindView(R.id.error_view_gps)
    View errorViewG;

    @BindView(R.id.tt_work_call)
    View workCall;

    @BindView(R.id.tt_idle_time)
    TextView ttIdleTime;

    @BindView(R.id.tt_idle_time_value)
    TextView ttIdleTimeOnValue;

    @BindView(R.id.cont_rel)
    View contRel;

    @BindView(R.id.adress_start)
    TextView adressStart;

    @BindView(R.id.tt_bonus_cont)
    View bonusCont;

    @BindView(R.id.tt_bonus_value)
    TextView bonusValue;

    /**
     * Not bound through BindView: it is looked up by hand in onActivityCreated and stays null if
     * there is no root view then, which is why updateGeoZone checks it for null.
     */
    private TextView geoZone;
    /**
     * Remaining free time before idle may start, copied from the meter on each bindIdleState; it
     * starts at -1, so an idle click before the first successful refresh goes to showIdleError,
     * because only 0 lets idle start.
     */
    private long idleFreeTime = -1;

    /**
     * статический конструктор с биндингом
     * @param orderId ид заказа
     * @return FragmentWithBinding
     */
    public static FragmentWithBinding newInstance(long orderId) {
        // Stores only the order id, so isFinish later reads its default of false and the finish
        // flow is not started on its own.
        FragmentTaximetr fragment = new FragmentTaximetr();
        fragment.withViewId(R.layout.v3_f_taximetr)
                .putArgLong("id", orderId);
        return fragment;
    }
    /**
     * статический конструктор с биндингом
     * @param orderId ид заказа
     * @return FragmentWithBinding
     */
    public static FragmentWithBinding newInstanceFinish(long orderId, boolean isFinish) {
        // Same as newInstance, plus the isFinish flag that makes onActivityCreated post
        // onFinishClicked as soon as the view exists.
        FragmentTaximetr fragment = new FragmentTaximetr();
        fragment.withViewId(R.layout.v3_f_taximetr)
                .putArgLong("id", orderId)
                .putArgBoolean("isFinish", isFinish);
        return fragment;
    }

    private long orderId;

    private boolean isFinish;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, orderId stays 0 and isFinish stays false.
        if(getArguments() == null) {
            return;
        }
        orderId = getArguments().getLong("id");
        isFinish = getArguments().getBoolean("isFinish", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is saved here and written back to the preferences store in onActivityCreated,
        // so after recreation the store and the button show the value from before.
        outState.putBoolean("isOrdersDischarging", ServiceLocator.getPreferencesStore().isOrdersDischarging());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posted, so the finish flow runs once the screen is visible; it must not depend on geoZone
        // or the exempt button state.
        if (isFinish) {
            getView().post(this::onFinishClicked);
        }

        pagName.setText(getString(R.string.taximeter));

        final View activityRootView = getView();
        if (activityRootView != null) {
            geoZone = activityRootView.findViewById(R.id.tt_geo_zone);
        }

        // Only on recreation: the saved flag overwrites the store and the button is redrawn; on a
        // first creation the button keeps its layout look until an event calls updateExemptButton.
        if (savedInstanceState != null) {
            boolean OrdersDischarging = savedInstanceState.getBoolean("isOrdersDischarging", false);
            ServiceLocator.getPreferencesStore().setOrdersDischarging(OrdersDischarging);
            setExemptButtonState();
        }

        // Uniform autosizing shrinks the total in rub so a longer number still fits its box.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(rub, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reply arrives as BusDriverPlansGetActive and is handled in onBusDriverPlansActivate,
        // which stores it and redraws the free/busy button.
        WSDriverPlansGetActive.request();
        refreshOrderInfo();
        updateGpsInfo();
        updateConnectionInfo();
    }

    /**
     * обработка нажатий на кнопку "простой"
     */
    @OnClick(R.id.tt_button_idle)
    void onIdleButtonClicked() {
        // Does nothing if the order is no longer in app state, for example after it was removed.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) {
            return;
        }

        // Idle may start only once the meter reports zero free time; any other value, including
        // the initial -1, shows a dialog with the time left instead.
        if (idleFreeTime != 0) {
            showIdleError();
            return;
        }

        startIdleTimers(order);
    }

    /**
     * запуск таймереов для заказа
     * @param order заказ полученный из Repository
     */
    private void startIdleTimers(Order order) {
        // запускаем таймеры (текущий и контрагента)
        CostCalculator costCalculator = CalculatorRegistry.getInstance().get(order.getBaseName());
        // Both the base and the contra calculator are switched to idle so their amounts stay in
        // step; either one may be missing from the registry.
        CostCalculator costCalculatorCont = CalculatorRegistry.getInstance().get(order.getContName());

        if (costCalculator != null) {
            costCalculator.toggleIdle(true);
        }
        if (costCalculatorCont != null) {
            costCalculatorCont.toggleIdle(true);
        }

        // Without a base calculator nothing is redrawn, because refreshOrderInfo would find no
        // base calculator to bind either.
        if (costCalculator == null) {
            return;
        }

        refreshOrderInfo();
    }

    /**
     * обработка нажатий на кнопку "свернуть"
     */
    @OnClick(R.id.ic_tt_menu)
    void onOpenSlideMenuClicked() {
        App.instance.getBus().post(new BusOnHamburgerPressed()); // шина для меню
    }

    /**
     * обработка нажатий на кнопку с тремя точками
     */
    @OnClick(R.id.tt_menu)
    void onMenuClicked() {
        getWorkActivity().showExtraFragment(FragmentTaximetrOther.newInstance(orderId));
    }

    /**
     * найти второй активынй заказ
     * @return ид другого заказа или 0 - если заказа нет
     */
    private long findOtherActiveOrderId() {
        // Returns the first order other than this one whose status is 2; 0 doubles as "none
        // found", so callers test against 0.
        for (Order order : ServiceLocator.getAppState().orders.getAllOrders()) {
            if (order.orderId != orderId) {
                if (order.status == 2) {
                    return order.orderId;
                }
            }
        }
        return 0;
    }

    /**
     * обновление инфы по ордеру
     */
    @SuppressLint("DefaultLocale")
    private void refreshOrderInfo() {
        // Only orders with status 4 and a tariffDto are drawn; otherwise the screen keeps its
        // last values.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null || order.status != 4 || order.tariffDto == null) {
            return;
        }

        // bindOrderPlan already writes the total, or the waiting message, and updates
        // order.pricing; on null the remaining fields keep their previous values.
        TariffState cost = bindOrderPlan(order);
        if (cost == null) {
            return;
        }


        // bindIdleState runs near the end and sets idleFreeTime, which the idle button reads on
        // its next click.
        updateSpeed();
        updateBonus(order);
        updateStartAddress();
        updateRouteTime(order);
        updateDistance(cost);
        updateShortName(order);
        updateGeoZone(order);
        bindIdleState(cost);
        updatePaymentType(order);
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation bus) {
        updateGpsInfo();
    }

    /**
     * изменился статус коннекта
     */
    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged bus) {
        updateConnectionInfo();
    }

    @Nullable
    private TariffState bindOrderPlan(Order order) {
        // Without a tariff or a base name there is no calculator key, so nothing is drawn.
        if (order.tariffDto == null || order.getBaseName() == null) {
            return null;
        }

        final CalculatorRegistry registry = CalculatorRegistry.getInstance();
        CostCalculator costCalculator = registry.get(order.getBaseName());
        // The first call creates the base calculator from tariffDto through createDriverTariff and
        // then reads it back from the registry; if creation fails the screen stays unchanged.
        if (costCalculator == null) {
            final boolean init = order.createDriverTariff(order.tariffDto, order.getBaseName()) != null;
            if (!init) {
                return null;
            } else {
                costCalculator = registry.get(order.getBaseName());
            }
        }
        if (costCalculator == null) {
            return null;
        }

        // Goes on when there is no second tariff, when its contra calculator is already
        // registered, or when one can be created now; if creation fails, null is returned without
        // touching the views.
        if (null == order.secondTariffDto || registry.get(order.getContName()) != null || order.createDriverTariff(order.secondTariffDto, order.getContName()) != null) {
            // The calculator not displayed is advanced here (the base one while the contra tariff is
            // displayed, else the contra one, if it exists), so both keep counting.
            if (order.useContact) {
                costCalculator.calculate(order);
            } else {
                CostCalculator costCalculatorCont = CalculatorRegistry.getInstance().get(order.getContName());
                if (costCalculatorCont != null) {
                    costCalculatorCont.calculate(order);
                }
            }

            // Whichever calculator getDisplayName selects supplies the amount shown; if it is
            // missing, the error is logged to Crashlytics and the screen is replaced by home.
            CostCalculator c = registry.get(order.getDisplayName());
            if (c == null) {
                Crashlytics.logException(new RuntimeException("ошибка создания таксометра:" + order.getDisplayName()));
                getWorkActivity().showHome();
                return null;
            }
            // A null result falls back to the last stored pricing, so one empty tick keeps the old
            // total; only when there was never a pricing is the waiting text shown and the fields
            // reset.
            TariffState cost = c.calculate(order);
            if (cost == null) {
                cost = order.pricing;
            }
            order.pricing = cost;
            if (cost == null) {
                rub.setVisibility(View.GONE);
                kop.setVisibility(View.GONE);
                infoWait.setVisibility(View.VISIBLE);
                infoWait.setText(R.string.wait_upd_cost_order);

                timeRoute.setText("");
                shortName.setText("");
                kmRoute.setText("0.0");
                speedRoute.setText("0");

                return null;
            }
            infoWait.setVisibility(View.GONE);
            // Restores the one-line total that the waiting branch replaced; kop is not made
            // visible again here.
            rub.setMaxLines(1);
            rub.setVisibility(View.VISIBLE);

            // The total from computeTotal has its decimals trimmed by TextFormatter before it is
            // shown in the rub field.
            final String totalCost = TextFormatter.trimDecimals(cost.computeTotal()).toString();
            rub.setText(totalCost);
            return cost;
        }

        return null;
    }

    @SuppressLint("DefaultLocale")
    private void updateSpeed() {
        int actualSpeed = App.instance.getLocationProvider().getSpeed();
        // Speeds of 10 or less show as 0; for example 7 shows "0" and 11 shows "11".
        if (actualSpeed <= 10) {
            actualSpeed = 0;
        }

        speedRoute.setText(String.format("%d", actualSpeed));
    }

    /**
     * согласно данным мониторим статус обновления координат
     * для показа сообщения об ошибке
     */
    private void updateGpsInfo() {

        final LocationProvider locator = App.instance.getLocationProvider();
        final Location actualGps = (locator != null) ? locator.getLastLocation() : null;

        // GPS counts as missing when there is no fix, the latitude is exactly 0.0, or the Android
        // accuracy radius is 100 metres or more; for example accuracy 120 shows the banner and 40
        // hides it.
        final boolean isNoGps = ((actualGps == null) || (actualGps.getLatitude() == 0.0) || (actualGps.getAccuracy() >= 100.0f));

        if (isNoGps) {
            // Only the banner is shown here; errorViewG is only ever hidden, on a good fix.
            layotGpsInfo.setVisibility(View.VISIBLE);
        } else {
            layotGpsInfo.setVisibility(View.GONE);
            errorViewG.setVisibility(View.GONE);
        }
    }

    /**
     * обновление онформации по подключению/ошибке коннекта
     */
    private void updateConnectionInfo() {
        // Any connection state other than 5 shows the banner and posts BusHideProgress so that no
        // progress indicator is left over the screen.
        if (ServiceLocator.getWsConnector().connectionState != 5) {
            // если проблемы со связью то скрываем прогресс
            App.instance.getBus().post(new BusHideProgress());
            // показываем
            connectInfo.setVisibility(View.VISIBLE);
        } else {
            connectInfo.setVisibility(View.GONE);
            errorViewC.setVisibility(View.GONE);
        }
    }

    /**
     * обновление иконки способа оплаты
     * @param order активный заказ
     */
    private void updatePaymentType(Order order) {
        // выбор иконки способа оплаты

        if (order.isNotCash()) {
            // Among non-cash orders, only the exact value "cashless" gets the cashless text and
            // icon; every other non-cash method is shown as a card.
            if ("cashless".equals(order.paymentMethod)) {
                textTipeCost.setText(R.string.contrag_cost);
                iconTipeCost.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.ic_cash_less_while));
            } else {
                textTipeCost.setText(R.string.contrag_cost_card);
                iconTipeCost.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.v3_ic_cr_card_while));
            }
            contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_contrag);
        } else {
            contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_nal);
            textTipeCost.setText(getString(R.string.tt_nal_cost));
            iconTipeCost.setImageResource(R.drawable.ic_menu_balance);
        }
    }


    @Subscribe
    public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged bus){
        updateExemptButton();
    }

    /**
     * обновить состояние кнопочки освобождения
     **/
    private void updateExemptButton(){
        WS_ActivationInfo activation = ServiceLocator.getAppState().activationInfo;
        // When plan info is present but no activation has arrived, the button is greyed and
        // disabled; otherwise setExemptButtonState enables it and colours it from the stored flag.
        boolean isInactiveButPreinstalled = ServiceLocator.getAppState().planInfo != null && activation == null;
        if(isInactiveButPreinstalled){
            buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder);
            buttonExempt.setEnabled(false);
        } else {
            setExemptButtonState();
        }
    }

    /**
     * установим состояние кнопоки освобождения такое же как и получено с репозитория
     **/
    private void setExemptButtonState(){
        // Re-enables the button, which updateExemptButton may have disabled, and shows blue while
        // orders are being discharged.
        buttonExempt.setEnabled(true);
        boolean isOrdersDischarging = ServiceLocator.getPreferencesStore().isOrdersDischarging();
        if(isOrdersDischarging){
            buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder_blue);
        } else {
            buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder);
        }
    }

    private void toggleOrdersDischarging(){
        // The store is updated first and the value read back is sent, so the server request always
        // carries the flag just stored.
        boolean toggled = !ServiceLocator.getPreferencesStore().isOrdersDischarging();
        ServiceLocator.getPreferencesStore().setOrdersDischarging(toggled);
        WSMethodOrdersDischarging.request(ServiceLocator.getPreferencesStore().isOrdersDischarging());
    }

    /**
     * обработка нажатий на кнопку "занято-свободно"
     */
    @OnClick(R.id.tt_button_exempt)
    void onExemptClicked() {
        // Uses the same condition as updateExemptButton, so a click cannot toggle the flag while
        // the button is drawn as inactive.
        WS_ActivationInfo activation = ServiceLocator.getAppState().activationInfo;
        boolean isInactiveButPreinstalled = ServiceLocator.getAppState().planInfo != null && activation == null;
        if(isInactiveButPreinstalled){
            // ничего не делаем - так как кнопка и так неанктивна
            return;
        }
        toggleOrdersDischarging();
    }

    private void dismissPopupIfShown() {
        // Only acts while the fragment is visible, and only when the dialog container holds a
        // FragmentPopupHive, so other dialogs are left alone.
        if(!isVisible()){
            return;
        }
        FragmentManager fm = getWorkActivity().getSupportFragmentManager();
        Fragment fragmentPopup = fm.findFragmentById(R.id.work_dialog_container);
        if(fragmentPopup instanceof FragmentPopupHive){
            getWorkActivity().showDialogOrNothing();
        }
    }

    private void showIdleError() {
        String title = getString(R.string.unavailable);
        // Pairs the fixed error text with the remaining free time formatted by
        // TextFormatter.formatDuration.
        String message = String.format("%s %s", getString(R.string.tt_info_error_idle), TextFormatter.formatDuration(idleFreeTime));
        // диалог - сообщение
        getWorkActivity().showDialogFragment(FragmentPopupHive.newInstance(title, message));
    }

    private void postIdleMessage() {
        String message = String.format("%s %s", getString(R.string.tt_info_error_idle), TextFormatter.formatDuration(idleFreeTime));
        // Updates the text of a popup that is already open through the bus, instead of opening a
        // new dialog on every tick.
        App.instance.getBus().post(new BusUpdPopupMessage(message));
    }

    private long getFreeTime2(final TariffState cost) {
        // The free time comes from the inclusion part of the meter state in the TariffState.
        return cost.meterState.getInclusion().getFreeTime();
    }

    @SuppressLint("DefaultLocale")
    private void bindIdleState(TariffState cost) {
        // Each tick either closes the idle popup, when free time has reached 0, or refreshes its
        // text with the new remainder.
        idleFreeTime = getFreeTime2(cost);
        if(idleFreeTime == 0) {
            dismissPopupIfShown();
        } else {
            postIdleMessage();
        }
        // The idle timer is shown when time has built up or when tariffIndex is 3, which this
        // method treats as idle; while locked it shows lastUpdate instead of the running total,
        // and both are millisecond values, for example 125000 becomes 125 seconds for
        // formatHoursMinutes.
        long simpleData = cost.getTotalMillis();
        boolean isIdle = cost.tariffIndex == 3;
        if (simpleData > 0 || isIdle) {
            if(cost.locked) {
                ttIdleTime.setText(DriverSettings.formatHoursMinutes((int) (cost.lastUpdate /1000)));
            } else {
                ttIdleTime.setText(DriverSettings.formatHoursMinutes((int) (simpleData /1000)));
            }
        }

        // Idle shows the timer with a play icon and a locked or active background; otherwise the
        // text label, a pause icon and the off background.
        if (isIdle) {
            ttIdleTimeOnValue.setVisibility(View.GONE);
            ttIdleTime.setVisibility(View.VISIBLE);
            buttonStatusIdle.setImageResource(R.drawable.ic_taximetr_play);
            if(cost.locked) {
                buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_safe);
            } else {
                buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_on);
            }
        } else {
            ttIdleTimeOnValue.setVisibility(View.VISIBLE);
            ttIdleTime.setVisibility(View.GONE);
            ttIdleTimeOnValue.setText(getString(R.string.tt_idle_text));
            buttonStatusIdle.setImageResource(R.drawable.ic_tt_pause);
            buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_off);
        }

        Location lastLocation = null;
        final LocationProvider locator = App.instance.getLocationProvider();
        if (locator != null) {
            lastLocation = locator.getLastLocation();
        }
        // Only a fix better than 30 metres changes the button: above speed 15 it is disabled
        // unless already idle, at 15 or below it is enabled; with a worse fix or no fix it keeps
        // its previous state.
        if (null != lastLocation && lastLocation.getAccuracy() < 30) {
            if (App.instance.getLocationProvider().getSpeed() > 15) {
                if (!isIdle) {
                    buttonIdle.setEnabled(false);
                }
            }
            if (App.instance.getLocationProvider().getSpeed() <= 15) {
                buttonIdle.setEnabled(true);
            }
        }
    }


    /**
     * обновление информации ГЕОЗОНА
     * @param order данные по заказу
     */
    private void updateGeoZone(Order order) {
        if (null != geoZone) {
            geoZone.setText(order.getConditionName());
        }
    }

    /**
     * обновление км пройденного
     * @param cost обновленные данные от калькулятора
     */
    private void updateDistance(final TariffState cost) {
        // The fare distance is divided by 1000 for the km field and shown with one decimal; for
        // example 2350 becomes 2.35 before formatting.
        String actualDistance = TextFormatter.formatOneDecimal(cost.fare.distance / 1000.0f);
        kmRoute.setText(actualDistance);
    }

    private void updateRouteTime(final Order order) {
        // Seconds since the last status change, measured by the app's settings clock rather than
        // the device clock, then drawn by OrderDurationFormatter.
        long durationOrder = (ServiceLocator.getAppState().settings.getCurrentTime() - order.lastStatusChangeDate.getMillis()) / 1000;
        OrderDurationFormatter.showDuration(durationOrder, icTimeRoute, timeRoute);
    }

    /**
     * обновление короткого тарифа заказа
     * @param order данные по заказу
     */
    private void updateShortName(Order order) {
        // короткая часть тарифа
        if (order.tariff != null && order.tariff.shortName != null && order.tariff.shortName.length() != 0) {
            shortName.setText(order.tariff.shortName);
        } else {
            shortName.setText("");
        }
    }

    private void updateStartAddress()  {
        // The box with the start address of another active order appears only when
        // findOtherActiveOrderId returns an id; a click on it opens that order in onContRel.
        long otherOrderId = findOtherActiveOrderId();
        if(otherOrderId != 0) {
            contRel.setVisibility(View.VISIBLE);
            Order order = ServiceLocator.getAppState().orders.findById(otherOrderId);
            String startaddress = order.startAddress;
            adressStart.setText(startaddress);
        } else {
            contRel.setVisibility(View.GONE);
        }
    }

    /**
     * обновление бонуса
     * @param order данные по заказу
     */
    private void updateBonus(Order order) {
        // The bonus box is shown only when payWithBonuses is set; the amount is scaled by
        // TextFormatter and then formatted as a number.
        if(order.payWithBonuses != null) {
            bonusCont.setVisibility(View.VISIBLE);
            BigDecimal scaledDecimal = TextFormatter.toScaledDecimal(order.payWithBonuses.floatValue(), false);
            bonusValue.setText(TextFormatter.formatNumber(scaledDecimal));
        } else {
            bonusCont.setVisibility(View.GONE);
        }
    }

    /**
     * обработка нажатий на кнопку "финиш"
     */
    @OnClick(R.id.tt_button_finish)
    void onFinishClicked() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);

        // The arrival check runs only while visible and with a tariff; otherwise the screen is
        // removed and home is shown at once.
        if (isVisible() && null != order && null != order.tariffDto) {
            new ArrivalChecker().start(this, orderId);
        } else {
            getWorkActivity().removeFragment(this);
            getWorkActivity().showHome();
        }
    }

    /**
     * обработка нажатий на кнопочку "навигатор"
     */
    @OnClick(R.id.tt_button_navi)
    void onNaviClicked() {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        // Posts the order for navigation; the lookup result is passed on without a null check.
        App.instance.getBus().post(new BusOrderForNavi(order));
    }

    /**
     * обработка нажатий на кнопку "показать зеленую хемню"
     */
    @OnClick(R.id.ic_tt_call)
    void onShowOptionButtonPressed() {
        workCall.setVisibility(View.VISIBLE);
    }

    /**
     * обработка нажатий на кнопку "закрыть хемню"
     */
    @OnClick({R.id.tt_close_optin, R.id.tt_work_call_cont})
    void onHideOptionButtonPressed() {
        workCall.setVisibility(View.GONE);
    }

    /**
     * обработка нажатий на кнопку диспатчера
     */
    @OnClick(R.id.tt_option_call_disp)
    void onCallDisp() {
        onHideOptionButtonPressed();
        workCall.setVisibility(View.GONE);
        String phone = ServiceLocator.getAppState().settings.getDispatcherCallMode();
        // Without a configured dispatcher number, the call is requested from the server through
        // WSConnectWithDispatcher.
        if (null == phone || phone.isEmpty()) {
            // запрос вэба
            WSConnectWithDispatcher.request(orderId);
        } else {
            // A device without telephony cannot dial, so the number is shown in a dialog instead.
            if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                showDispatcherDialog(phone);
                return;
            }
            // запускаем интент на телефонный
            try {
                // ACTION_VIEW with a tel: URI opens the dialer; if starting it throws, the same
                // dialog with the number is shown.
                String uri = "tel:" + phone ;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            } catch (Exception e) {
                // запуск интента завершился ошибкой - показываем диалог
                showDispatcherDialog(phone);
            }
        }
    }

    private void showDispatcherDialog(String phone) {
        new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getString(R.string.menu_dispatcher_number), phone))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * обработка нажатий на кнопку клиента (или НВЛ)
     */
    @OnClick(R.id.tt_option_call_client)
    void onCallClient(){
        workCall.setVisibility(View.GONE);

        final int clientMode = ServiceLocator.getAppState().settings.getClientCallMode();
        // Mode 1 does nothing; mode 3 uses the client number stored on the order; every other mode
        // asks the server through WSConnectWithClient.
        if (clientMode == 1) { // недоступно
            return;
        }
        // With an order id of 0, for example when arguments were missing, no call is attempted.
        if (orderId != 0) {
            if (clientMode == 3) {
                Order order = ServiceLocator.getAppState().orders.findById(orderId);
                if (order != null && order.contact != null && order.contact.value != null) {
                    if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        // нет модуля телефонии
                        showClientNumberDialog(order);
                    } else {
                        // на вход передаем телефон клиента
                        getWorkActivity().showDialogFragment(FragmentCallClient.newInstance(order.contact.value));
                    }
                } else {
                    // When the order has no contact number, a toast is posted through the bus
                    // instead.
                    App.instance.getBus().post(new BusShowToast(getString(R.string.menu_no_client_number)));
                }
            } else {
                // запрашиваем телефон у диспетчерской службы
                WSConnectWithClient.request(orderId);
            }
        }
    }

    private void showClientNumberDialog(Order order) {
        new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getString(R.string.menu_client_number), order.contact.value))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    @OnClick(R.id.cont_rel)
    void onContRel() {
        long idOther = findOtherActiveOrderId();
        // The navigator id is compared with "xxx": any other id opens the other order in
        // FragmentOrderWork, "xxx" opens it in FragmentTaximetrHive.
        boolean isaddOrd = !ServiceLocator.getPreferencesStore().getNaviAppId().equals("xxx");
        if(idOther != 0) {
            if (isaddOrd) {
                getWorkActivity().showInfoFragment((FragmentOrderWork.newInstance(idOther)));
            } else {
                getWorkActivity().showInfoFragment((FragmentTaximetrHive.newInstance(idOther)));
            }
        }
    }

    @Override
    public void onCheckSkipped() {
        // The discharging flag is cleared before the final calculation; the server is not notified
        // here, unlike toggleOrdersDischarging.
        ServiceLocator.getPreferencesStore().setOrdersDischarging(false);
        Order order = ServiceLocator.getAppState().orders.findById(orderId);

        if (isVisible() && null != order && null != order.tariffDto) {
            TariffState res = null;
            TariffState newTwo = null;
            CostCalculator primaryCalc = CalculatorRegistry.getInstance().get(order.getBaseName());
            CostCalculator contrCalc = CalculatorRegistry.getInstance().get(order.getContName());
            // Without a base calculator nothing happens and no progress is shown; with one,
            // progress is shown and must be hidden on the failure path.
            if(primaryCalc != null) {
                getWorkActivity().showProgress();
                res = primaryCalc.calculate(order);
                // The contra amount is computed only when both its calculator and the second
                // tariff exist.
                if (contrCalc != null && order.secondTariffDto != null) {
                    newTwo = contrCalc.calculate(order);
                }
                // The finish screen opens only with a base result and, where a contra calculator
                // exists, a contra result too; otherwise the progress is hidden and the driver
                // stays here.
                if(res != null && (contrCalc == null || newTwo != null)) {
                    getWorkActivity().showOrderFinish(orderId, res, newTwo);
                } else {
                    getWorkActivity().hideProgress();
                }
            }
        }
    }

    @Override
    public void handleSyncedOrder(final long id, final boolean isGoodWait) {
        // передаем данные в FragmentOrderArrived
        Order order = ServiceLocator.getAppState().orders.findById(id);
        // Goes to the validation screen with the synced id and the wait result only while visible
        // and with a tariff; in every other case the meter closes to home.
        if (isVisible() && null != order && null != order.tariffDto) {
            getWorkActivity().showValidateOrder(id, isGoodWait);
            return;
        }

        getWorkActivity().removeFragment(this);
        getWorkActivity().showHome();
    }

    @Override
    public void onLocationUnavailable() {
        showToast(getString(R.string.no_connection_with_satellites));
    }

    @Override
    public void onFarFromDestination() {
        // The finish radius from the settings is placed into the message telling the driver they
        // are too far away.
        String message = String.format(getString(R.string.error_error_validate_finish_order),
                ServiceLocator.getAppState().settings.getOrderFinishRadius());
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, FragmentTaximetr::onDialogOk)
                .create()
                .show();
    }

    /**
     * AlertDialog buttons close their dialog by themselves, so this listener has no work left to
     * do.
     */
    private static void onDialogOk(DialogInterface dialogInterface, int i) {
        // nothing we need to do
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved bus){
        // Events for other orders are ignored; only this order's removal closes the meter.
        if(bus.orderId == orderId){
            // принудительно закрываем таксометр
            getWorkActivity().removeFragment(this);
        }
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds bus) {
        // Each tick redraws the meter, so the total, idle time and speed change at the pace of
        // BusUPDSeconds.
        refreshOrderInfo();
    }


    @Subscribe
    public void onBusDriverPlansActivate(BusDriverPlansGetActive bus) {
        // сохраним в репозитории
        ServiceLocator.getAppState().activationInfo = bus.ws_activationInfo;

        updateExemptButton();
    }
}

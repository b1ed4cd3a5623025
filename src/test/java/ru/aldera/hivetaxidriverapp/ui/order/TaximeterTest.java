package ru.aldera.hivetaxidriverapp.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FragmentOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityWindowBox;
import standin.Dispatcher;

/**
 * An underway order from the stand-in on the taximeter screen (nav mode, FragmentTaximetr), driven
 * by fixes through the location provider and by the seconds tick: fare, idle, finish, cost edit
 * and completion with bonuses. Tariff: 10/km above 20 km/h, 2/min at or below, idle 3/min, minimum 20.
 */
@RunWith(RobolectricTestRunner.class)
public class TaximeterTest {
    private Dispatcher dispatcher;
    private Dispatcher.Order ride;
    private ActivityController<ActivityWork> controller;
    private ActivityWork activity;
    private long now;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        Dispatcher.Driver driver = dispatcher.addDriver("79990000001", "17", "Иван", "Петров");
        driver.shiftCarId = dispatcher.addCar(driver, "Lada Vesta").id;
        driver.shiftStatus = 1;
        Dispatcher.Tariff tariff = new Dispatcher.Tariff();
        tariff.id = 7;
        tariff.typeId = 2;
        tariff.calcTypeId = 1;
        tariff.costDist = 10;
        tariff.costTime = 2;
        tariff.costIdle = 3;
        tariff.minimalka = 20;
        tariff.speedLimit = 20;
        dispatcher.tariffs.put(7L, tariff);
        ride = dispatcher.addOrder("Ленина 1", 55.0, 37.0, "Мира 5", new BigDecimal(100));
        ride.tariffId = 7;
        ride.driverId = driver.id;
        ride.status = 4;
        OrdersFixture.useStandIn(dispatcher, driver);
    }

    @After
    public void tearDown() throws Exception {
        // order ids repeat in the next test's stand-in: drop this one's calculators too
        CalculatorRegistry.getInstance().clear();
        OrdersFixture.closeStandIn(dispatcher);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Order order() {
        return ServiceLocator.getAppState().orders.findById(ride.id);
    }

    /**
     * Signs in, waits for the order and its taximeter tariff, stops the clock's own ticks (the test
     * ticks it) and opens the order as the app does.
     */
    private void openTaximeter() throws InterruptedException {
        Intent intent = new Intent(App.instance, ActivityWork.class);
        controller = Robolectric.buildActivity(ActivityWork.class, intent).setup();
        activity = controller.get();
        activity.onRequestPermissionsResult(2,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> order() != null && order().tariffDto != null);
        ServiceLocator.getOrderTimerManager().stop();
        now = App.instance.getTime();
        activity.showOrderById(ride.id);
        shadowOf(Looper.getMainLooper()).idle();
        fix(55.0, 0);
    }

    /** A fix `seconds` later at lat (lon 37), then one tick of the clock. */
    private void fix(double lat, int seconds) {
        now += seconds * 1000L;
        App.instance.setTime(now);
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(37.0);
        location.setAccuracy(5);
        ((LocationListener) App.instance.getLocationProvider()).onLocationChanged(location);
        App.instance.getBus().post(new BusUPDSeconds());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragmentIn(int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void taximeterBillsTrackMinimumAndIdle() throws Exception {
        openTaximeter();
        assertTrue(fragmentIn(R.id.work_info_fragment_container) instanceof FragmentTaximetr);

        // 5 legs of ~111 m in 5 s (80 km/h): 0.56 km at 10/km is under the minimum of 20
        for (int i = 1; i <= 5; i++) fix(55.0 + i * 0.001, 5);
        assertEquals("20", text(R.id.tt_rub));
        assertEquals("0.6", text(R.id.tt_km_route));

        // 25 more legs: 3.34 km in all, 33.4 by the km rate
        for (int i = 6; i <= 30; i++) fix(55.0 + i * 0.001, 5);
        float metres = order().pricing.fare.distance;
        assertEquals(3337, metres, 3);
        assertEquals(metres / 100, order().pricing.computeTotal().doubleValue(), 0.01);
        assertEquals(new BigDecimal(metres / 100).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), text(R.id.tt_rub));

        // standing still: the idle button bills 2 idle minutes at 3 and shows the idle time
        double moving = order().pricing.computeTotal().doubleValue();
        fix(55.03, 5);
        assertTrue(activity.findViewById(R.id.tt_button_idle).isEnabled());
        click(R.id.tt_button_idle);
        fix(55.03, 60);
        fix(55.03, 60);
        assertEquals(3, order().pricing.tariffIndex);
        assertEquals("02:00", text(R.id.tt_idle_time));
        // 5 s standing before idle went on are billed at 2/min
        assertEquals(moving + 5 / 60.0 * 2 + 2 * 3, order().pricing.computeTotal().doubleValue(), 0.01);
    }

    @Test
    public void finishNearDestinationEditsCostAndCompletes() throws Exception {
        dispatcher.configs.put("config.name.allow_change_order_cost_by_taximeter", "enabled_to_more");
        openTaximeter();
        for (int i = 1; i <= 3; i++) fix(55.0 + i * 0.001, 5);

        // no destination check configured: the finish goes to the check, reestimated by the stand-in
        click(R.id.tt_button_finish);
        waitFor(() -> fragmentIn(R.id.work_info_fragment_container) instanceof FragmentOrderWorkFinish
                && text(R.id.total_value).equals("100 so’m"));

        // only more than the start cost may be sent
        click(R.id.f_o_w_edit);
        EditText cost = activity.findViewById(R.id.foe_action_edit_text);
        cost.setText("90");
        assertFalse(activity.findViewById(R.id.foe_action_button).isEnabled());
        cost.setText("120");
        assertTrue(activity.findViewById(R.id.foe_action_button).isEnabled());
        // with "only less" it is the other way round
        String mode = "config.name.allow_change_order_cost_by_taximeter";
        ServiceLocator.getAppState().settings.putValue(mode, "enabled_to_less");
        cost.setText("120");
        assertFalse(activity.findViewById(R.id.foe_action_button).isEnabled());
        cost.setText("90");
        assertTrue(activity.findViewById(R.id.foe_action_button).isEnabled());
        ServiceLocator.getAppState().settings.putValue(mode, "enabled_to_more");
        cost.setText("120");
        click(R.id.foe_action_button);
        waitFor(() -> text(R.id.total_value).equals("120 so’m"));
        TextView correctionLine = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity
                .findViewById(R.id.owf_list_info)).getChildAt(1)).getChildAt(2);
        assertEquals("20 so’m", correctionLine.getText().toString());

        // cash, no bonuses: complete sends the correction and the track, then the order leaves and
        // the orders list opens
        click(R.id.owf_action_button);
        waitFor(() -> ride.status == 6 && fragmentIn(R.id.work_top_fragment_container) instanceof FragmentOrdersTabs);
        assertEquals(null, order());
        Map<?, ?> completion = ride.completion;
        assertEquals(20.0, ((Number) completion.get("costCorrection")).doubleValue(), 0.001);
        assertEquals(4, ((List<?>) ((Map<?, ?>) completion.get("taximeter")).get("ordinary")).size());
        // the driver's own completion is no cancel: no "Заказ отменён" alarm
        for (Intent started; (started = shadowOf(App.instance).getNextStartedActivity()) != null; )
            assertFalse(new ComponentName(App.instance, ActivityAlarmAlertStatus.class).equals(started.getComponent()));
    }

    @Test
    public void farFromTheDestinationTheNearestAddressReplacesIt() throws Exception {
        dispatcher.configs.put("config.name.driver_destination_correction_offer", true);
        dispatcher.configs.put("config.name.driver_order_finish_radius", 200);
        dispatcher.addPlace("Москва", "Садовая", "3", null, 55.0031, 37.0);
        ride.toLat = 55.05;
        ride.toLon = 37.0;
        ride.routeModificationAllowed = true;
        openTaximeter();
        fix(55.003, 5);

        // 5 km short of the destination with route changes allowed: the nearest address is offered
        click(R.id.tt_button_finish);
        waitFor(() -> fragmentIn(R.id.work_info_fragment_container) instanceof FragmentValidateOrderComplect
                && text(R.id.button_validate_order1).contains("Садовая"));
        click(R.id.cont_case2_order1);
        waitFor(() -> "Садовая, 3".equals(ride.to) && Double.valueOf(55.0031).equals(ride.toLat));

        // two ticks after the route edit the taximeter comes back
        fix(55.003, 1);
        fix(55.003, 1);
        waitFor(() -> fragmentIn(R.id.work_info_fragment_container) instanceof FragmentTaximetr);
    }

    @Test
    public void bonusesAreCappedAndSentWithTheCompletion() throws Exception {
        ride.payWithBonuses = 30f;
        openTaximeter();
        fix(55.001, 5);
        click(R.id.tt_button_finish);
        waitFor(() -> fragmentIn(R.id.work_info_fragment_container) instanceof FragmentOrderWorkFinish
                && text(R.id.total_value).equals("70 so’m"));

        // cash with bonuses: the bonus screen caps the typed amount at the bonuses offered
        click(R.id.owf_action_button);
        EditText bonuses = activity.findViewById(R.id.et_bonuses_cost);
        bonuses.setText("50");
        assertEquals("30", bonuses.getText().toString());
        click(R.id.cb_button_accept);
        waitFor(() -> ride.status == 6);
        assertEquals(30.0, ((Number) ride.completion.get("bonuses")).doubleValue(), 0.001);
    }

    @Test
    public void inTheBackgroundTheWindowShowsTheFareAndItsBoxTogglesIdle() throws Exception {
        View window = windowOverANavigator();
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(String.valueOf(order().pricing.computeTotal().intValue()),
                ((TextView) window.findViewById(R.id.cost_rub)).getText().toString());

        // a tap opens the box, whose idle button puts the order's calculator on idle
        long at = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent box;
        do box = shadowOf(App.instance).getNextStartedActivity();
        while (!ActivityWindowBox.class.getName().equals(box.getComponent().getClassName()));
        ActivityWindowBox boxScreen = Robolectric.buildActivity(ActivityWindowBox.class, box).setup().get();
        boxScreen.findViewById(R.id.cont_set_idle).performClick();
        fix(55.004, 60);
        assertEquals(3, order().pricing.tariffIndex);
        assertEquals(View.VISIBLE, window.findViewById(R.id.cont_wait).getVisibility());
    }

    @Test
    public void theWindowTakesAVerticalDragForNoTapAndItsBoxKeepsIdleOffWhileDriving() throws Exception {
        View window = windowOverANavigator();

        // a straight downward drag moves the window and opens nothing
        long at = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_MOVE, 5, 105, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_UP, 5, 105, 0));
        for (Intent started; (started = shadowOf(App.instance).getNextStartedActivity()) != null; )
            assertFalse(new ComponentName(App.instance, ActivityWindowBox.class).equals(started.getComponent()));

        // a tap opens the box; at 36 km/h its idle button is refused and the fare keeps counting
        window.dispatchTouchEvent(MotionEvent.obtain(at, at + 200, MotionEvent.ACTION_DOWN, 5, 105, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(at, at + 250, MotionEvent.ACTION_UP, 5, 105, 0));
        Intent box = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(new ComponentName(App.instance, ActivityWindowBox.class), box.getComponent());
        ActivityWindowBox boxScreen = Robolectric.buildActivity(ActivityWindowBox.class, box).setup().get();
        Location moving = new Location("gps");
        moving.setLatitude(55.005);
        moving.setLongitude(37.0);
        moving.setAccuracy(5);
        moving.setSpeed(10);
        ((LocationListener) App.instance.getLocationProvider()).onLocationChanged(moving);
        boxScreen.findViewById(R.id.cont_set_idle).performClick();
        fix(55.006, 60);
        assertEquals(2, order().pricing.tariffIndex);
    }

    /**
     * Opens the taximeter, drives a little and brings a navigator to the front: the work screen's
     * pause starts the window.
     */
    private View windowOverANavigator() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        openTaximeter();
        for (int i = 1; i <= 3; i++) fix(55.0 + i * 0.001, 5);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("ru.yandex.yandexnavi", "Main");
        shadowOf((ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        controller.pause();
        Intent start;
        do start = shadowOf(App.instance).getNextStartedService();
        while (!start.getBooleanExtra("enabledWindowTaximetr", false));
        Robolectric.buildService(EmptyService.class, start).create().startCommand(0, 1);
        fix(55.004, 5);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                App.instance.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return windows.get(windows.size() - 1);
    }
}

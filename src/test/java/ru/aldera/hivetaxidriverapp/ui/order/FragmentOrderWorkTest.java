/*
 * Robolectric tests of an order bound to the driver: its work screen, late arrival, cancel and the
 * reserved preorder alarm, all run through OrdersFixture, which holds the Dispatcher, driver,
 * ActivityWork and its controller. setUp creates one order with status 2 for the fixture's driver.
 * Each test signs in, shows a fragment in the info or alarm container, clicks or taps its buttons,
 * and then waits until the dispatcher's copy of the order changes its status, lateMinutes or
 * driverId. ticks unlocks the buttons, and locate feeds GPS fixes through the location provider.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderLateArrival;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import standin.Dispatcher;

/**
 * Jobs of an assigned order: arrived → underway, late arrival, cancel, and the reserved preorder's
 * confirmation alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentOrderWorkTest {
    private OrdersFixture f;
    /**
     * Dispatcher-side order; tests assert on its fields, which change only once the app's request
     * has reached the dispatcher.
     */
    private Dispatcher.Order o;

    @Before
    public void setUp() throws Exception {
        f = new OrdersFixture(true);
        o = f.order("Навои 1", "Амира Темура 5", 300);
        o.driverId = f.driver.id;
        // Bound to the fixture's driver with status 2 before signIn, so the app receives it as
        // this driver's order.
        o.status = 2;
    }

    @After
    public void tearDown() throws Exception {
        // Releases the fixture's dispatcher and activity after each test.
        f.close();
    }

    private FragmentOrderWork openWork() {
        // Signs in before the fragment is shown, since newInstance takes the order by id from app
        // state.
        f.signIn();
        f.activity.showInfoFragment(FragmentOrderWork.newInstance(o.id));
        // idle(500) lets the fragment transaction commit before the container is read.
        OrdersFixture.idle(500);
        return (FragmentOrderWork) f.in(R.id.work_info_fragment_container);
    }

    /** The action buttons unlock after six ticks. */
    private static void ticks() {
        for (int i = 0; i < 6; i++) App.instance.getBus().post(new BusUPDSeconds());
        // idle(0) runs the handlers the six posts queued.
        OrdersFixture.idle(0);
    }

    /** A GPS fix as the location provider receives it. */
    private static void locate(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        ((LocationListener) App.instance.getLocationProvider()).onLocationChanged(fix);
    }

    @Test
    public void arrivedOnlyWithinTheOrderRadiusThenUnderway() {
        // The server config sets the distance within which the arrived action is allowed.
        f.dispatcher.configs.put("config.name.max_distance_for_set_state_waiting", 300);
        FragmentOrderWork work = openWork();
        // First fix is out of range: the click must show the too-far toast and leave the
        // dispatcher's status at 2.
        locate(41.40, 69.28);
        ticks();
        f.click(work.getView(), R.id.order_work_action_button);
        assertEquals(f.activity.getString(R.string.you_are_so_far), ShadowToast.getTextOfLatestToast());
        assertEquals(2, o.status);

        // Second fix is close enough; ticks are posted again because the click in between may have
        // locked the button.
        locate(41.3101, 69.2801);
        ticks();
        f.click(work.getView(), R.id.order_work_action_button);
        // The app's copy reaching status 3 shows the dispatcher accepted the arrived action.
        OrdersFixture.waitFor(() -> ServiceLocator.getAppState().orders.findById(o.id).status == 3);

        // the app reopens the order at its new status
        OrdersFixture.idle(500);
        OrdersFixture.waitFor(() -> f.in(R.id.work_info_fragment_container).getView() != null);
        // The container now holds a new FragmentOrderWork, so the old reference is replaced before
        // clicking again.
        work = (FragmentOrderWork) f.in(R.id.work_info_fragment_container);
        ticks();
        f.click(work.getView(), R.id.order_work_action_button);
        // A second click on the same button moves the dispatcher's order to status 4.
        OrdersFixture.waitFor(() -> o.status == 4);
    }

    @Test
    public void thePriceShowsAgainWhenItArrives() {
        FragmentOrderWork work = openWork();
        Order order = ServiceLocator.getAppState().orders.findById(o.id);
        // Clearing the app-side cost and posting BusUpdateOrders for this id makes the fragment
        // redraw; the cost view must then be INVISIBLE, not GONE.
        order.clientCost = null;
        App.instance.getBus().post(new BusUpdateOrders(Collections.singleton(o.id)));
        OrdersFixture.idle(0);
        assertEquals(View.INVISIBLE, work.orderInfoCost.getVisibility());

        // Restoring a cost and posting the same update must make the view visible again.
        order.clientCost = new BigDecimal(300);
        App.instance.getBus().post(new BusUpdateOrders(Collections.singleton(o.id)));
        OrdersFixture.idle(0);
        assertEquals(View.VISIBLE, work.orderInfoCost.getVisibility());
    }

    @Test
    public void lateArrivalSendsTheChosenMinutes() {
        f.signIn();
        // showLateArrival takes an id, so the order must already be in app state.
        OrdersFixture.waitFor(() -> ServiceLocator.getAppState().orders.findById(o.id) != null);
        OrdersFixture.idle(500);
        f.activity.showLateArrival(o.id);
        OrdersFixture.idle(500);
        f.click(f.in(R.id.work_info_fragment_container).getView(), R.id.button_delay_ten);
        // The ten-minute button must reach the dispatcher as lateMinutes 10.
        OrdersFixture.waitFor(() -> Integer.valueOf(10).equals(o.lateMinutes));
    }

    @Test
    public void cancelConfirmedDeclinesAndLeaves() {
        FragmentOrderWork work = openWork();
        ticks();
        f.click(work.getView(), R.id.order_work_cancel_button);
        // The cancel button only opens a confirmation panel; nothing is sent until OK.
        assertEquals(View.VISIBLE, work.orderCancel.getVisibility());
        f.click(work.getView(), R.id.order_cancel_ok);
        // A null driverId means the dispatcher released the order from this driver; the fragment
        // then leaves the container.
        OrdersFixture.waitFor(() -> o.driverId == null);
        OrdersFixture.waitFor(() -> !(f.in(R.id.work_info_fragment_container) instanceof FragmentOrderWork));
    }

    /** A finger's tap at the middle of the view, through the window as the screen delivers it. */
    private void tap(View root, int id) {
        View v = root.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The view's centre in window coordinates: a view at (100, 200) of size 80×40 gives (140,
        // 220). Sending the events through the decor view lets hit-testing decide which view gets
        // them, unlike performClick.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View window = f.activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        OrdersFixture.idle(100);
    }

    @Test
    public void hiveCancelPanelBackSendsNothingOkDeclines() {
        ServiceLocator.getPreferencesStore().setNaviAppIndex(11); // "Без навигатора": the Hive screen
        f.signIn();
        // The stored navigator index decides which screen showOrderById opens.
        f.activity.showOrderById(o.id);
        OrdersFixture.idle(500);
        View hive = f.in(R.id.work_info_fragment_container).getView();
        f.click(hive, R.id.owm_button_menu);
        f.click(hive, R.id.owm_menu_cancel_order);
        tap(hive, R.id.order_cancel_back);
        // Back hides the panel entirely (GONE).
        assertEquals(View.GONE, hive.findViewById(R.id.order_cancel).getVisibility());
        // one socket keeps the order: once a later request came, whatever the tap sent came too
        WSOrderLateArrival.request(o.id, 10);
        OrdersFixture.waitFor(() -> Integer.valueOf(10).equals(o.lateMinutes));
        // The driver is still bound after the back tap.
        assertEquals(Long.valueOf(f.driver.id), o.driverId);

        f.click(hive, R.id.owm_button_menu);
        f.click(hive, R.id.owm_menu_cancel_order);
        // OK in the same panel declines, releasing the order.
        tap(hive, R.id.order_cancel_ok);
        OrdersFixture.waitFor(() -> o.driverId == null);
    }

    @Test
    public void reservedPreorderAlarmConfirmsOrDeclines() {
        // Two reserved preorders (status 7) for the same driver, each handled by its own alarm
        // screen.
        o.preorder = true;
        o.status = 7;
        Dispatcher.Order other = f.order("Бабура 7", "Чиланзар 9", 200);
        other.preorder = true;
        other.driverId = f.driver.id;
        other.status = 7;
        f.signIn();

        f.click(alarm(o.id).getView(), R.id.order_alarm_conf_button_buy);
        // Confirming moves the first order to status 2 and removes the alarm fragment.
        OrdersFixture.waitFor(() -> o.status == 2 && f.in(R.id.work_alarm_container) == null);
        assertEquals(f.activity.getString(R.string.foa_order_cofirm), ShadowToast.getTextOfLatestToast());

        FragmentOrderAlarmConfirmation alarm = alarm(other.id);
        f.click(alarm.getView(), R.id.order_alarm_conf_button_cancel);
        // Cancel on the alarm opens its confirmation panel; only OK releases the second order.
        assertEquals(View.VISIBLE, alarm.orderCancel.getVisibility());
        f.click(alarm.getView(), R.id.order_cancel_ok);
        OrdersFixture.waitFor(() -> other.driverId == null && f.in(R.id.work_alarm_container) == null);
    }

    private FragmentOrderAlarmConfirmation alarm(long orderId) {
        // Sends ActivityWork a new intent with the reserved-status action and the order id, as it
        // would receive one while running; after idle the alarm container holds that order's
        // confirmation fragment.
        f.controller.newIntent(new Intent(f.activity, ActivityWork.class)
                .setAction("ACTION_SHOW_ORDER_STATUS_RESERVED").putExtra("orderId", orderId));
        OrdersFixture.idle(500);
        return (FragmentOrderAlarmConfirmation) f.in(R.id.work_alarm_container);
    }
}

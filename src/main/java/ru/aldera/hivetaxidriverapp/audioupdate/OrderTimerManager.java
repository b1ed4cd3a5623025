/*
 * Tracks orders by id and checks them once a second while running. start schedules TickTask on a
 * Timer, and its ticks run checkOrders on the main looper; startCountdown arms a
 * CountdownRestarter that restarts the Timer when ticks stop. checkOrders opens the status screen
 * once when a status-7 order's wait has expired, and raises a distance alarm for status-3 orders.
 * The order map is static, so every instance shares it, and stop clears it for all of them.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.location.Location;
import android.os.CountDownTimer;
import android.os.Looper;

import com.badoo.mobile.util.WeakHandler;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.order.StatusComparator;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;

public final class OrderTimerManager {

    /**
     * Keyed by order id; here, the StatusComparator's enabled flag records that the status screen
     * was already launched for that order.
     */
    private static final ConcurrentHashMap<Long, StatusComparator> orders = new ConcurrentHashMap<>();

    public static StatusComparator getOrCreate(long orderId) {
        StatusComparator comparator = orders.get(orderId);
        if (comparator == null) {
            comparator = new StatusComparator();
            orders.put(orderId, comparator);
        }
        return comparator;
    }

    public StatusComparator get(long orderId) {
        return orders.get(orderId);
    }

    public boolean contains(long orderId) {
        return orders.containsKey(orderId);
    }

    final WeakHandler handler = new WeakHandler(Looper.getMainLooper());


    Timer timer;
    private CountDownTimer ucountdown;
    private long lastAlarm_time = 0L;
    long last_usctime;
    boolean uisstarted = false;

    final void checkOrders() {
        // перебираем все заказы и проверяем их состояние
        boolean needUberReservedTimer = false;
        // The keySet of a ConcurrentHashMap tolerates the removal below during iteration without
        // throwing ConcurrentModificationException.
        for (final Long id : orders.keySet()) {
            StatusComparator comparator = orders.get(id);
            Order order = ServiceLocator.getAppState().orders.findById(id);
            // Orders no longer present in the app state are dropped from tracking.
            if (order == null) {
                orders.remove(id);
                continue;
            }
            if (order.status == 7) {
                if (order.isWaitingExpired()) {
                    // The enabled guard makes the launch fire once per order for as long as its
                    // entry stays in the map.
                    if (!comparator.enabled) {
                        comparator.enabled = true;
                        OrderNotifier.launchOrderStatus(id);
                    }
                }
                // Any status-7 order, expired or not, keeps reservedTimerActive true.
                needUberReservedTimer = true;

            }
            if(order.status == 3) {
                // Alarms are throttled across all orders: the gap since the last alarm must exceed
                // 60000000 in getTime units.
                if(App.instance.getTime() - lastAlarm_time > 60000000L) {
                    float[] lat_lon = order.getCoordinates();
                    // Each early continue here skips only this order. Later orders are still
                    // checked and reservedTimerActive is updated this tick.
                    if (lat_lon == null) continue;
                    // Index 0 is read as longitude and index 1 as latitude; a latitude of exactly
                    // 0.0 counts as missing.
                    double lon = lat_lon[0];
                    double lat = lat_lon[1];
                    if(lat == 0.0) continue;
                    Location m = ServiceLocator.getCurrentLocation();
                    if (m == null) continue;
                    int check = ServiceLocator.getCurrentState();
                    float dist[] = new float[1];
                    Location.distanceBetween(m.getLatitude(), m.getLongitude(), lat, lon, dist);
                    float res = dist[0];
                    float accuracy = m.getAccuracy();
                    // The alarm fires only when the driver is over 200 m from the order point, the
                    // current state is above 15 and the fix accuracy is under 30 m.
                    if (res > 200 && check > 15 && accuracy < 30) {
                        lastAlarm_time = App.instance.getTime();
                        showAlarm(order.orderId);
                    }
                }
            }

        }
        App.reservedTimerActive = needUberReservedTimer;
    }
    private void showAlarm(long orderId) {

        ActivityAlarmAlertStatus.start(App.instance, orderId, null);
    }
    public void stop() {
        if (ucountdown != null) {
            ucountdown.cancel();
        }
        uisstarted = false;
        // Precondition: start must have run first, because timer is dereferenced without a check.
        // Setting it to null makes any already posted TickTask work skip.
        timer.cancel();
        timer = null;
        orders.clear();
    }
    public void addOrder(long orderId) {
        orders.putIfAbsent(orderId, new StatusComparator());
    }
    public void start() {

        timer = new Timer();
        // The first run comes one second after start and then every second; checkOrders also runs
        // right away on the caller's thread.
        timer.schedule(new TickTask(this), 1000, 1000);
        checkOrders();
    }
    final void startCountdown() {
        if (ucountdown != null) {
            ucountdown.cancel();
        }
        // Replaces any running countdown with a 2000 ms run at 1000 ms intervals, giving one
        // watchdog check every two seconds.
        ucountdown = new CountdownRestarter(this, 2000L, 1000L);
        ucountdown.start();
    }
}

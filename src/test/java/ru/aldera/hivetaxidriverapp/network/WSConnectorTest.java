/*
 * Exercises the dispatcher connection against an in-process Dispatcher server. setUp creates a
 * driver with a car and a balance of 120, loads the server list and stores the driver's identity
 * and secret. It also nulls three ServiceLocator singletons so each test builds a fresh connector,
 * and sets the installed version to 1.0. Tests poll connectionState and the collected bus events
 * by idling the main looper: 5 after sign-in, 0 after a drop, 4 after a refused signature.
 * tearDown closes the server and waits for any connector to reach 0 before the shared reset.
 */
package ru.aldera.hivetaxidriverapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.crash.ActivityCrashBox;
import standin.Dispatcher;

/**
 * Jobs of the dispatcher connection: session, pushes, location, fleet news, version check.
 */
@RunWith(RobolectricTestRunner.class)
public class WSConnectorTest {
    private Dispatcher dispatcher;
    private Dispatcher.Driver driver;
    private Dispatcher.Car car;
    /**
     * Filled by Events in arrival order; several tests read index 0, so each relies on its own
     * action producing the first event.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Subscribes to exactly three event types so unrelated bus traffic stays out of events.
     */
    public class Events {
        @Subscribe public void on(BusOnLogOut e) { events.add(e); }
        @Subscribe public void on(BusWSCarFleetNews e) { events.add(e); }
        @Subscribe public void on(BusNewVersionAvailable e) { events.add(e); }
    }

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        driver = dispatcher.addDriver("79990000001", "17", "Иван", "Петров");
        car = dispatcher.addCar(driver, "Lada Vesta");
        // Read back after sign-in by the first test, which polls for 120.
        driver.balance = 120;
        OrdersFixture.loadServers(dispatcher);
        ServiceLocator.getSessionStore().setIdentity(driver.identity);
        ServiceLocator.getSessionStore().setSecret(driver.secret);
        // the app's singletons outlive a test here: start each test with a fresh connection
        for (String name : new String[]{"wsConnector", "versionApi", "appState"}) {
            Field f = ServiceLocator.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // The installed version the checks compare with: server 1.5 is announced as newer than
        // 1.0.
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName())
                .versionName = "1.0";
        App.instance.getBus().register(new Events());
    }

    @After
    public void tearDown() throws Exception {
        dispatcher.close();
        // The field is read directly, not through the getter, so tearDown does not create a
        // connector in a test that never made one.
        Field f = ServiceLocator.class.getDeclaredField("wsConnector");
        f.setAccessible(true);
        WSConnector connector = (WSConnector) f.get(null);
        // the drop is handled within this test, so the reconnect it schedules dies with its looper
        if (connector != null) waitFor(() -> connector.connectionState == 0);
        CoreTestReset.reset();
    }

    /**
     * At most 2000 rounds of idle plus a 10 ms sleep (about 20 s), then asserts, so a timeout
     * fails with the condition false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private WSConnector signIn() throws InterruptedException {
        WSConnector connector = ServiceLocator.getWsConnector();
        // Getting the connector starts the sign-in with the stored credentials; state 5 marks it
        // done.
        waitFor(() -> connector.connectionState == 5);
        return connector;
    }

    @Test
    public void signsInWithStoredCredentialsAndAgainAfterADrop() throws Exception {
        WSConnector connector = signIn();
        DriverState state = ServiceLocator.getAppState();
        assertEquals("Петров", state.lastName);
        assertEquals(driver.id, state.employeeId);
        assertEquals(car.id, state.getCars().get(0).id);
        waitFor(() -> state.balance == 120f);

        dispatcher.dropConnections();
        waitFor(() -> connector.connectionState == 0);
        // Moves the looper past the reconnect delay so the scheduled reconnect runs, then waits
        // until the server sees the driver online again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WSConnector.RECONNECT_DELAY));
        waitFor(() -> connector.connectionState == 5 && driver.isOnline());
    }

    @Test
    public void wrongSignatureIsRefusedAndShown() throws Exception {
        // A secret other than the one the dispatcher issued, so the signature check fails.
        ServiceLocator.getSessionStore().setSecret("d3Vgblniv1BxxlA2");
        WSConnector connector = ServiceLocator.getWsConnector();
        Intent[] shown = new Intent[1];
        // The lambda captures the first started activity; once shown[0] is set, short-circuit
        // evaluation stops further polling.
        waitFor(() -> shown[0] != null || (shown[0] = shadowOf(App.instance).getNextStartedActivity()) != null);
        assertEquals(ActivityCrashBox.class.getName(), shown[0].getComponent().getClassName());
        assertTrue(shown[0].getStringExtra("error").contains("Неверная подпись"));
        assertEquals(4, connector.connectionState);
    }

    @Test
    public void pushesFillSettingsShiftOrdersAndOffer() throws Exception {
        dispatcher.configs.put("config.name.driver_order_finish_radius", 250);
        Dispatcher.Order first = dispatcher.addOrder("Ленина, 1", 41.31, 69.28, "Навои, 5", new BigDecimal("300"));
        signIn();
        DriverState state = ServiceLocator.getAppState();
        waitFor(() -> state.settings.getOrderFinishRadius() == 250);
        waitFor(() -> state.orders.findByIdAndType(first.id, 0) != null);
        Dispatcher.Order second = dispatcher.addOrder("Мира, 2", 41.32, 69.27, null, new BigDecimal("200"));
        // This order is added after sign-in, so it must arrive by push rather than with the
        // initial list.
        waitFor(() -> state.orders.findByIdAndType(second.id, 0) != null);

        state.currentCarId = car.id;
        WSShiftBegin.request();
        // Call sign 17 comes from addDriver; the shift ends at status -1.
        waitFor(() -> state.shiftStatus == 1 && "17".equals(state.callSign));
        WSShiftEnd.request();
        waitFor(() -> state.shiftStatus == -1);

        dispatcher.offer(driver, second, 30);
        waitFor(() -> state.orders.findByIdAndType(second.id, 3) != null);
        // The offer opens the work screen with the SHOW_OFFER_ORDER action.
        Intent offer = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(ActivityWork.class.getName(), offer.getComponent().getClassName());
        assertEquals("SHOW_OFFER_ORDER", offer.getAction());

        dispatcher.logout(driver, "Смена закрыта диспетчером");
        // No earlier action here produces a subscribed event, so the first one is the logout.
        waitFor(() -> !events.isEmpty());
        assertEquals("Смена закрыта диспетчером", ((BusOnLogOut) events.get(0)).message);
    }

    @Test
    public void locationGoesToTheDispatcherAtMostEveryTenSeconds() throws Exception {
        // An open shift with this car lets fixes go out right after sign-in.
        driver.shiftCarId = car.id;
        driver.shiftStatus = 1;
        signIn();
        LocationListener gps = (LocationListener) App.instance.getLocationProvider();
        // Fixes go straight to the provider as a listener, bypassing the platform's minimum
        // interval.
        gps.onLocationChanged(fix(41.30, 69.25));
        waitFor(() -> driver.track.size() == 1);
        // fixes are stamped with the app's synced clock
        App.instance.setTime(App.instance.getTime() + 4000);
        gps.onLocationChanged(fix(41.40, 69.35));
        App.instance.setTime(App.instance.getTime() + 7000);
        gps.onLocationChanged(fix(41.50, 69.45));
        waitFor(() -> driver.track.size() == 2);
        assertEquals(41.50, driver.track.get(1)[1], 1e-6);
        assertEquals(69.45, driver.track.get(1)[0], 1e-6);
    }

    private static Location fix(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10);
        return l;
    }

    @Test
    public void fleetNewsComeAsArticles() throws Exception {
        dispatcher.addArticle("Новый тариф", "С понедельника", "2026-12-14T09:00:00+03:00");
        dispatcher.addArticle("Субботник", "В субботу", "2026-12-15T09:00:00+03:00");
        signIn();
        WSCarFleetNews.request(50);
        waitFor(() -> events.size() == 1);
        BusWSCarFleetNews news = (BusWSCarFleetNews) events.get(0);
        // Субботник has the later date and comes first, so articles are ordered newest first.
        assertEquals("Субботник", news.result.get(0).title);
        assertEquals(2, news.result.size());
    }

    @Test
    public void versionCheckAnnouncesANewerVersion() throws Exception {
        dispatcher.version = "1.5";
        VersionChecker.checkForUpdate();
        waitFor(() -> !events.isEmpty());
        assertEquals("1.5", ((BusNewVersionAvailable) events.get(0)).newVersion);
    }

    @Test
    public void signedTimesKeepAHalfHourServerOffset() throws Exception {
        DriverSettings settings = ServiceLocator.getAppState().settings;
        settings.setServerTime("2026-12-17T12:00:00.000+05:30");
        long now = settings.getCurrentTime();
        // Within a minute of the current time both ways, so losing the 30-minute part of +05:30
        // would fail both checks.
        assertEquals(now, new DateTime(settings.getIsoTimestamp()).getMillis(), 60_000);
        assertEquals(now, new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
                .parse(settings.getHttpDate()).getTime(), 60_000);
    }

    @Test
    public void versionCheckAnnouncesANewerMajorVersion() throws Exception {
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName())
                .versionName = "1.9";
        dispatcher.version = "2.0";
        VersionChecker.checkForUpdate();
        waitFor(() -> !events.isEmpty());
        assertEquals("2.0", ((BusNewVersionAvailable) events.get(0)).newVersion);
    }

    @Test
    public void versionCheckAsksTheServerNowChosen() throws Exception {
        dispatcher.version = "1.5";
        VersionChecker.checkForUpdate();
        waitFor(() -> !events.isEmpty());
        try (Dispatcher other = new Dispatcher()) {
            other.version = "1.6";
            // Only the URL list changes, so the second announcement (1.6) shows the check follows
            // the newly chosen server.
            ServiceLocator.getServerConfig().setUrls(Collections.singletonList(other.url()));
            VersionChecker.checkForUpdate();
            waitFor(() -> events.size() == 2);
            assertEquals("1.6", ((BusNewVersionAvailable) events.get(1)).newVersion);
        }
    }
}

/*
 * Follows platform fixes from the shadowed LocationManager through the app's location provider
 * onto the bus, and checks the watchdog that swaps GPS sources. The test records chosen bus events
 * in one list and counts them by class. setUp stops the order timer, so only clock moves made by
 * the test change the app time. deliver moves the looper past the 5 s minimum interval before each
 * fix. A send event is expected at most once per 10 s of app time, mock fixes raise a fake-GPS
 * event without being stored, and 31 ticks with no fix switch source type 0 to 1.
 */
package ru.aldera.hivetaxidriverapp.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusFakeGPS;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusLocationChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRestartGPS;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUPDWSSendLocation;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    /**
     * Filled in arrival order by the five subscribers below; count scans it by class.
     */
    private final List<Object> events = new ArrayList<>();
    private LocationManager locationManager;

    @Subscribe public void on(BusLocationChanged e) { events.add(e); }
    @Subscribe public void on(BusGPSLocation e) { events.add(e); }
    @Subscribe public void on(BusUPDWSSendLocation e) { events.add(e); }
    @Subscribe public void on(BusFakeGPS e) { events.add(e); }
    @Subscribe public void on(BusRestartGPS e) { events.add(e); }

    @Before
    public void setUp() {
        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE);
        App.instance.getBus().register(this);
        // Only the clock moves set by the test count here.
        ServiceLocator.getOrderTimerManager().stop();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestReset.reset();
    }

    /**
     * Fixes arriving closer than the requested interval would not be passed on, so the looper is
     * first moved 6 s ahead.
     */
    private void deliver(Location location) {
        // The platform passes fixes no closer than the requested 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Stamps the fix with the current elapsed realtime, after the 6 s advance, so it is as
        // fresh as the shadow clock.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Runs the handlers the delivery posted, so the bus events exist before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Location fix(double lat) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(69.28);
        l.setAccuracy(10);
        return l;
    }

    private int count(Class<?> type) {
        int n = 0;
        for (Object e : events) if (type.isInstance(e)) n++;
        return n;
    }

    @Test
    public void platformFixReachesTrackerAndIsSentAtMostEvery10s() {
        // Source type 1 is the one that yields a GpsLocationProvider, as the watchdog test shows.
        App.instance.switchGpsSource(1);
        App.timeStore.setSyncTime(App.instance.getCurrentTime());
        App.instance.getLocationProvider().start(App.instance);

        deliver(fix(41.31));
        assertEquals(1, count(BusLocationChanged.class));
        assertEquals(1, count(BusGPSLocation.class));
        // The first fix triggers one of each event, including one send.
        assertEquals(1, count(BusUPDWSSendLocation.class));
        assertEquals(41.31, ServiceLocator.getCurrentLocation().getLatitude(), 1e-9);
        assertEquals(41.31, ServiceLocator.getPreferencesStore().getLastLocation().getLatitude(), 1e-9);

        // Worked example: 9 s after the first send is under 10 s, so the second fix updates the
        // location but sends nothing; 2 s more makes 11 s, and the third fix is sent.
        App.timeStore.setTime(App.instance.getCurrentTime() + 9000);
        deliver(fix(41.32));
        assertEquals(2, count(BusLocationChanged.class));
        assertEquals(1, count(BusUPDWSSendLocation.class));
        App.timeStore.setTime(App.instance.getCurrentTime() + 2000);
        deliver(fix(41.33));
        assertEquals(2, count(BusUPDWSSendLocation.class));
    }

    @Test
    public void mockFixIsReportedAndNotUsed() {
        App.instance.switchGpsSource(1);
        App.timeStore.setSyncTime(App.instance.getCurrentTime());
        App.instance.getLocationProvider().start(App.instance);
        Location mock = fix(41.31);
        mock.setMock(true);
        deliver(mock);
        assertEquals(1, count(BusFakeGPS.class));
        assertEquals(0, count(BusGPSLocation.class));
        // The provider's last location stays null, so the mock fix was rejected rather than
        // stored.
        assertNull(App.instance.getLocationProvider().getLastLocation());
    }

    @Test
    public void watchdogSwitchesSourceOnStaleFix() {
        assertEquals(0, ServiceLocator.getSessionStore().getGpsType());
        // Thirty-one second ticks are posted on the bus with no fix delivered at all.
        for (int i = 0; i < 31; i++) App.instance.getBus().post(new BusUPDSeconds());
        assertEquals(1, ServiceLocator.getSessionStore().getGpsType());
        assertTrue(App.instance.getLocationProvider() instanceof GpsLocationProvider);
        // Exactly one restart event accompanies the switch.
        assertEquals(1, count(BusRestartGPS.class));
    }

    @Test
    public void fixRightAfterLocationIsAllowedReachesTheDispatcher() throws Exception {
        try (OrdersFixture f = new OrdersFixture(true)) {
            // the work screen asks for location and the driver allows it
            f.signIn();
            Location fix = fix(41.31);
            // the default source listens to the network provider where there is no fused one
            fix.setProvider(LocationManager.NETWORK_PROVIDER);
            deliver(fix);
            OrdersFixture.waitFor(() -> f.driver.track.size() == 1);
            // Track entries hold longitude at index 0 and latitude at index 1.
            assertEquals(41.31, f.driver.track.get(0)[1], 1e-6);
        }
    }
}

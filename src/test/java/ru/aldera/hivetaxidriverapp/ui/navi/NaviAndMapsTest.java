/*
 * Robolectric tests of the navigator chooser dialog and the route maps for an order bound to the
 * signed-in driver. setUp seeds a Dispatcher with one driver on an open shift and one order bound
 * to that driver, and hands both to OrdersFixture. Each test first waits in signIn for the
 * connection and the order. navigate sets the preferred navigator, posts BusOrderForNavi, clicks
 * the dialog's first row and returns the launched intent. openMap feeds a GPS fix and the chosen
 * map provider, then starts MapsActivity, whose distance label and overlays the tests check on OSM
 * and on Google Maps.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.network.WSStandsRegister;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FragmentOrdersTabs;
import standin.Dispatcher;

/**
 * Navigators and the in-app route map for an assigned order, signed in to the stand-in dispatcher
 * with a shift open.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviAndMapsTest {
    /**
     * Shared with tearDown, which closes it, and with openMap, which holds its monitor while the
     * map screen is set up.
     */
    private Dispatcher dispatcher;
    /**
     * Dispatcher-side copy of the one order; tests set its destination coordinates before signIn
     * so the app receives them.
     */
    private Dispatcher.Order trip;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        // Shift car and shift status are set on the driver before the fixture takes over, so
        // sign-in finds a shift already open.
        Dispatcher.Driver driver = dispatcher.addDriver("79990000001", "17", "Иван", "Петров");
        driver.shiftCarId = dispatcher.addCar(driver, "Lada Vesta").id;
        driver.shiftStatus = 1;
        trip = dispatcher.addOrder("Навои, 5", 41.25, 69.5, "Мира, 2", BigDecimal.TEN);
        // Binding the order to this driver with status 2 makes it arrive in the app's order list
        // after sign-in.
        trip.driverId = driver.id;
        trip.status = 2;
        OrdersFixture.useStandIn(dispatcher, driver);
    }

    @After
    public void tearDown() throws Exception {
        // Closes the dispatcher that setUp registered with the fixture.
        OrdersFixture.closeStandIn(dispatcher);
    }

    private Order signIn() throws InterruptedException {
        // Polls until the connector reports state 5 and the order is in app state; both are
        // needed, since the connection can be up before the order list arrives.
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5
                && ServiceLocator.getAppState().orders.findById(trip.id) != null);
        // Returns the app's own Order, a different object from trip, which is the dispatcher's
        // record.
        return ServiceLocator.getAppState().orders.findById(trip.id);
    }

    /**
     * Registers a bare package with the shadow package manager so the app sees that navigator as
     * installed; only the package names are filled in.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(App.instance.getPackageManager()).installPackage(info);
    }

    /** Picks navigator number {@code index}, asks to navigate the order and taps the dialog's first row. */
    private Intent navigate(ActivityWork work, Order order, int index) {
        // The index picks an entry of the navilistId array, so ids[index] is the package the
        // resulting intent is checked against.
        ServiceLocator.getPreferencesStore().setNaviAppIndex(index);
        App.instance.getBus().post(new BusOrderForNavi(order));
        // Runs the bus handler on the main looper so the dialog exists before getLatestDialog
        // reads it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.navi_list_item);
        // the order's one point with coordinates, then the in-app map
        assertEquals(2, rows.getChildCount());
        // Row 0 must be the order's pick-up address, the only point with coordinates in this
        // setup.
        assertEquals("Навои, 5", ((TextView) rows.getChildAt(0).findViewById(R.id.adress_value)).getText().toString());
        rows.getChildAt(0).performClick();
        // The click's launch is recorded on the activity's shadow; if nothing was launched this
        // returns null and the caller fails on it.
        return shadowOf(work).getNextStartedActivity();
    }

    @Test
    public void navigateOpensTheChosenNavigatorForTheOrderPoint() throws Exception {
        Order order = signIn();
        // Package ids, in the same order as the expected array below and as setNaviAppIndex
        // indexes.
        String[] ids = App.instance.getResources().getStringArray(R.array.navilistId);
        // Installing every navigator keeps the app from falling back to a store page for any of
        // them.
        for (String id : ids) install(id);
        Intent google = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("google.navigation:q=41.25,69.5"))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.google.android.apps.maps";
        handler.activityInfo.name = "Maps";
        // The Google navigation intent has to resolve to an activity to be launched, so a handler
        // is registered for exactly that intent.
        shadowOf(App.instance.getPackageManager()).addResolveInfoForIntent(google, handler);
        // ActivityWork must be running: the dialog launches through it, and navigate reads its
        // shadow.
        ActivityWork work = Robolectric.buildActivity(ActivityWork.class).setup().get();
        idle();

        // One entry per navigator index; null marks the entries expected to get a text route
        // command instead of a URI. Index 1 puts longitude first (69.5,41.25), unlike the others.
        String[] expected = {"geo:41.25,69.5", "dgis://2gis.ru/routeSearch/rsType/car/to/69.5,41.25",
                "yandexnavi://build_route_on_map?lat_to=41.25&lon_to=69.5", "yandexmaps://maps.yandex.ru/?rtext=~41.25,69.5&rtt=auto",
                "waze://?ll=41.25,69.5&navigate=yes", "geo:41.25,69.5", null, null, null,
                "mapsme://route?dll=41.25,69.5&type=vehicle", "google.navigation:q=41.25,69.5"};
        for (int i = 0; i < expected.length; i++) {
            Intent intent = navigate(work, order, i);
            if (expected[i] != null) {
                assertEquals(expected[i], intent.getDataString());
                // Indexes 0 and 1 expect no package on the intent, leaving the choice to the
                // system; from index 2 on the intent is aimed at ids[i].
                assertEquals(i < 2 ? null : ids[i], intent.getPackage());
            } else {
                // the CityGuide family gets a route command
                assertEquals(ids[i], intent.getPackage());
                // The number after setroute is the point count, followed by latitude and
                // longitude: one point here, two in allRouteRowSendsEveryPointToCityGuide.
                assertEquals("cgcmd setroute 1 41.25 69.5", intent.getStringExtra(Intent.EXTRA_TEXT));
            }
        }

        // a navigator that is not installed: its store page
        shadowOf(App.instance.getPackageManager()).removePackage("com.waze");
        // With index 4's package removed, the same choice yields a market URI naming that package.
        assertEquals("market://details?id=com.waze", navigate(work, order, 4).getDataString());

        // the last row: the in-app route map of the order
        App.instance.getBus().post(new BusOrderForNavi(order));
        idle();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.navi_list_item);
        // With two rows, index 1 is the last one, the in-app map.
        rows.getChildAt(1).performClick();
        Intent map = shadowOf(work).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // MapsActivity receives the order by the orderId extra, which openMap also uses.
        assertEquals(trip.id, map.getLongExtra("orderId", 0));
    }

    @Test
    public void allRouteRowSendsEveryPointToCityGuide() throws Exception {
        // Destination coordinates add a second point, so the dialog shows pick-up, destination,
        // whole route and map: four rows.
        trip.toLat = 41.28125;
        trip.toLon = 69.5;
        Order order = signIn();
        install("cityguide.probki.net");
        ActivityWork work = Robolectric.buildActivity(ActivityWork.class).setup().get();
        idle();
        // Index 6 is one of the entries that expected a route command in the previous test.
        ServiceLocator.getPreferencesStore().setNaviAppIndex(6);
        App.instance.getBus().post(new BusOrderForNavi(order));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.navi_list_item);
        // both points, the whole route, the in-app map
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(2).performClick();
        Intent intent = shadowOf(work).getNextStartedActivity();
        // Two points, pick-up 41.25 69.5 then destination 41.28125 69.5, in that order.
        assertEquals("cgcmd setroute 2 41.25 69.5 41.28125 69.5", intent.getStringExtra(Intent.EXTRA_TEXT));
        // Picking a row dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Opens the route map of the order, its destination now with coordinates. */
    private ActivityController<MapsActivity> openMap(String provider) throws InterruptedException {
        // Setting the destination before signIn gives the map a second point and so a route to
        // measure.
        trip.toLat = 41.28125;
        trip.toLon = 69.5;
        signIn();
        // The driver's own position, south of the pick-up, gives the driver marker and the
        // approach leg to the pick-up.
        Location fix = new Location("gps");
        fix.setLatitude(41.2);
        fix.setLongitude(69.5);
        fix.setAccuracy(10);
        // Stamped with the app's clock, which the app can set and read itself.
        fix.setTime(App.instance.getCurrentTime());
        ((LocationListener) App.instance.getLocationProvider()).onLocationChanged(fix);
        // "OSM" or "Google" decides which map fragment MapsActivity puts in its container.
        ServiceLocator.getPreferencesStore().putStringSetting("selected_map", provider);
        // the route answer comes once the map is on screen, as over a real network
        synchronized (dispatcher) {
            // as the last row of the navigator dialog starts it
            return Robolectric.buildActivity(MapsActivity.class,
                    new Intent(App.instance, MapsActivity.class).putExtra("orderId", trip.id)).setup();
        }
    }

    private static void assertKmAndTime(MapsActivity activity) throws InterruptedException {
        TextView km = activity.findViewById(R.id.a_n_maps_km_route);
        // The route answer comes asynchronously, so the label is polled rather than read at once.
        waitFor(() -> km.getText().length() > 0);
        // 41.25 → 41.28125 along the meridian: 3.5 km
        assertEquals("3.5 " + activity.getString(R.string.km), km.getText().toString());
        // The time label is only required to be non-empty; its value is not checked.
        assertTrue(((TextView) activity.findViewById(R.id.a_n_maps_time_route)).getText().length() > 0);
    }

    private static Fragment map(MapsActivity activity) {
        // The fragment in the map container: on OSM its view holds the MapView, on Google its
        // first child is the SupportMapFragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.maps_activity_cont_maps);
    }

    @Test
    public void routeMapShowsKmAndTimeOnOsmAndGoogle() throws Exception {
        ActivityController<MapsActivity> osmScreen = openMap("OSM");
        MapsActivity osm = osmScreen.get();
        assertKmAndTime(osm);
        MapView view = map(osm).getView().findViewById(R.id.map_osm_fragment);
        int markers = 0, lines = 0;
        for (Overlay o : view.getOverlays()) {
            if (o instanceof Marker) markers++;
            if (o instanceof Polyline) lines++;
        }
        // driver, pick-up and destination; the approach leg and the route, each a line on an outline
        assertEquals(3, markers);
        assertEquals(4, lines);
        // drawn as on screen, the map asks the stand-in for its tiles
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        waitFor(() -> !dispatcher.tiles.isEmpty());

        // The OSM screen is torn down first so only the Google screen remains; openMap's signIn
        // returns at once because the app is already connected.
        osmScreen.pause().stop().destroy();
        MapsActivity google = openMap("Google").get();
        SupportMapFragment support = (SupportMapFragment) map(google).getChildFragmentManager().getFragments().get(0);
        assertKmAndTime(google);
        // A one-element array lets the callback hand the map out of the lambda; idle runs that
        // callback.
        GoogleMap[] gm = new GoogleMap[1];
        support.getMapAsync(m -> gm[0] = m);
        idle();
        // the order's points get markers, the legs lines
        java.util.Set<String> at = new java.util.HashSet<>();
        for (com.google.android.gms.maps.model.Marker m : gm[0].markers)
            at.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        // containsAll rather than equality: only the order's two points are required among the
        // markers.
        assertTrue(at.containsAll(java.util.Arrays.asList("41.25,69.5", "41.28125,69.5")));
        // Four lines, as on OSM: the approach leg and the route, each drawn with an outline.
        assertEquals(4, gm[0].polylines.size());
    }

    /** Opens the orders tab's map (the fourth tab) and returns its OSM view. */
    private static MapView ordersMap(ActivityWork work) {
        // idle(500) lets the tab fragments attach before they are looked up.
        work.showOrdersTabs(1);
        idle(500);
        FragmentOrdersTabs tabs = (FragmentOrdersTabs) work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
        tabs.getView().findViewById(R.id.order_tabs_4).performClick();
        idle(500);
        // The OSM MapView of the tab just shown, present because the test selects OSM before
        // building the activity.
        return tabs.getView().findViewById(R.id.map_osm_fragment);
    }

    @Test
    public void osmOrdersMapShowsTheOrdersAtNoStandAndTheStandsAtOne() throws Exception {
        // A second order with no destination, so the orders map should show two pick-up markers.
        dispatcher.addOrder("Бабура, 7", 41.375, 69.25, null, BigDecimal.ONE);
        Dispatcher.Stand stand = new Dispatcher.Stand();
        stand.id = 300;
        stand.name = "Вокзал";
        // Each vertex pair puts longitude first: 69.2 matches the orders' longitudes, 41.3 their
        // latitudes.
        stand.polygon = java.util.Collections.singletonList(java.util.Arrays.asList(
                java.util.Arrays.asList(69.2, 41.3), java.util.Arrays.asList(69.22, 41.3), java.util.Arrays.asList(69.21, 41.32)));
        dispatcher.stands.add(stand);
        // Set before ActivityWork is built so the orders tab uses the OSM view.
        ServiceLocator.getPreferencesStore().putStringSetting("selected_map", "OSM");
        ActivityWork work = Robolectric.buildActivity(ActivityWork.class).setup().get();
        signIn();
        // Both orders must be in app state before the map tab is opened, or it would show fewer
        // markers.
        waitFor(() -> ServiceLocator.getAppState().orders.getAllOrders().size() == 2);

        MapView map = ordersMap(work);
        java.util.Set<String> at = new java.util.HashSet<>();
        for (Overlay o : map.getOverlays())
            if (o instanceof Marker) at.add(((Marker) o).getPosition().getLatitude() + "," + ((Marker) o).getPosition().getLongitude());
        // Exactly the two pick-up points and nothing else.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("41.25,69.5", "41.375,69.25")), at);
        // the view is fitted to the two orders
        assertEquals(41.3125, map.getMapCenter().getLatitude(), 0.01);
        assertEquals(69.375, map.getMapCenter().getLongitude(), 0.01);

        // Registers at stand 300 and waits until app state records that stand as the current
        // position.
        WSStandsRegister.request(300);
        waitFor(() -> ServiceLocator.getAppState().standPosition.id == 300);
        // The tab is reopened so its map is built again for the stand, and the stand's polygon
        // appears among the overlays.
        MapView atStand = ordersMap(work);
        waitFor(() -> atStand.getOverlays().stream().anyMatch(o -> o instanceof Polygon));
    }
}

package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.aldera.hivetaxidriverapp.audioupdate.SessionStore;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import standin.Dispatcher;

/**
 * A driver of the stand-in dispatcher, signed in over its WebSocket with ActivityWork up.
 */
public final class OrdersFixture implements AutoCloseable {
    public final Dispatcher dispatcher;
    public final Dispatcher.Driver driver;
    public ActivityController<ActivityWork> controller;
    public ActivityWork activity;

    public OrdersFixture(boolean onShift) throws Exception {
        dispatcher = new Dispatcher();
        driver = dispatcher.addDriver("+79123456789", "101", "Иван", "Иванов");
        Dispatcher.Car car = dispatcher.addCar(driver, "Kia Rio");
        if (onShift) {
            driver.shiftCarId = car.id;
            driver.shiftStatus = 1;
        }
        ServiceLocator.getSessionStore().clearSession();
        useStandIn(dispatcher, driver);
    }

    /** Points this build's central server at the stand-in, which lists itself under this build's org code. */
    public static void useCentral(Dispatcher dispatcher) {
        AppConstants.CENTRAL_SERVER = dispatcher.url();
        dispatcher.orgConnections.put(AppConstants.ORG_CODE, Collections.singletonList(dispatcher.url()));
    }

    /** The app gets the stand-in's address from the central server, as ActivityStart on a new install. */
    public static void loadServers(Dispatcher dispatcher) {
        useCentral(dispatcher);
        List<String> servers = new ArrayList<>();
        ServiceLocator.getServerConfig().loadServerList(new ServerListListener() {
            @Override
            public void onGotServerList(List<String> list) {
                servers.addAll(list);
            }

            @Override
            public void onError() {
            }
        });
        waitFor(() -> !servers.isEmpty());
    }

    /**
     * Points the app at the stand-in as this driver: its credentials and address, GPS on (so no
     * screen raises the GPS alarm), fresh session singletons (they outlive a test here) and the
     * stand-in's current version; what the app fetches itself (new version, stop list, geocoders,
     * card bank) comes from the stand-in too.
     */
    public static void useStandIn(Dispatcher dispatcher, Dispatcher.Driver driver) throws Exception {
        loadServers(dispatcher);
        AppConstants.apkUrl = dispatcher.url() + "/driver.apk";
        AppConstants.appIdsUrl = dispatcher.url() + "/stoplist.txt";
        AppConstants.yandexGeocoderUrl = AppConstants.osmGeocoderUrl = AppConstants.tinkoffUrl = dispatcher.url();
        shadowOf((LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SessionStore store = ServiceLocator.getSessionStore();
        store.setIdentity(driver.identity);
        store.setSecret(driver.secret);
        for (String name : new String[]{"wsConnector", "versionApi", "appState"}) {
            java.lang.reflect.Field field = ServiceLocator.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName())
                .versionName = dispatcher.version;
    }

    /** Stops the stand-in, waits until the app saw the socket drop and resets the app's state. */
    public static void closeStandIn(Dispatcher dispatcher) throws Exception {
        dispatcher.close();
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 0);
        CoreTestReset.reset();
    }

    public Dispatcher.Order order(String from, String to, int cost) {
        return dispatcher.addOrder(from, 41.31, 69.28, to, new BigDecimal(cost));
    }

    /** Starts the work screen and waits until the session is signed in and the order views came. */
    public ActivityWork signIn() {
        controller = Robolectric.buildActivity(ActivityWork.class).setup();
        activity = controller.get();
        activity.onRequestPermissionsResult(2,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ServiceLocator.getWsConnector();
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5 && dispatcher.orders.stream()
                .allMatch(o -> ServiceLocator.getAppState().orders.findById(o.id) != null));
        idle(500);
        return activity;
    }

    /** Delivers to ActivityWork the intents the app started for it (as Android would). */
    public void deliverIntents() {
        Intent next;
        while ((next = shadowOf(App.instance).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && ActivityWork.class.getName().equals(next.getComponent().getClassName()))
                controller.newIntent(next);
        }
        idle(0);
    }

    public Fragment in(int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    public void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(100);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs what is due on the main thread, with a little clock time for layout frames. */
    public static void idle() {
        idle(20);
    }

    /** Idles the main thread until the condition holds, while the stand-in answers on its own threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Override
    public void close() throws Exception {
        closeStandIn(dispatcher);
    }
}

package ru.aldera.hivetaxidriverapp;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;
import ru.aldera.hivetaxidriverapp.audioupdate.LocaleHelper;
import ru.aldera.hivetaxidriverapp.audioupdate.PushStore;
import ru.aldera.hivetaxidriverapp.audioupdate.ui.focus.FocusFix;
import ru.aldera.hivetaxidriverapp.bus.BusRestartGPS;
import ru.aldera.hivetaxidriverapp.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.gps.FusedLocationProvider;
import ru.aldera.hivetaxidriverapp.gps.GpsLocationProvider;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: owns the bus, the synced clock, the location provider and the push/news store,
 * and starts the one-second tick, the GPS watchdog and the sounds.
 */
public final class App extends Application {

    public static App instance;
    /**
     * Older names of the same object.
     */
    public static App services, component, timeStore;

    /**
     * 0 = work screen destroyed, 1 = resumed, 2 = paused.
     */
    public static int uiState;
    /**
     * Index of the selected map in AppConstants.mapNames (1 = OSM).
     */
    public static int mapProvider;
    public static boolean pinInitialized;
    public static boolean windowTaximetrEnabled;
    public static boolean reservedTimerActive;

    public boolean needNewsUpdate = true;
    public boolean menuUpdated;
    public boolean refreshScheduled;
    public boolean importantMessagePending;
    public Long fleetId;
    public String deviceToken;
    /**
     * Package ids of the stop list, and those of them that are installed.
     */
    public String[] stopListPackages;
    public List<BlockedApp> blockedApps;

    private HiveBus bus;
    private Handler handler;
    private Tracker tracker;
    private PushStore pushStore;
    private LocationProvider locationProvider;

    /**
     * The synced clock: set from the server, advanced 1000 ms by each tick.
     */
    private long time;
    private long syncTime;
    private long elapsedTime;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        services = this;
        component = this;
        timeStore = this;
        ServiceLocator.setAppContext(this);
        time = System.currentTimeMillis();
        bus = new HiveBus();
        handler = new Handler(Looper.getMainLooper());

        Fabric.with(this, new Crashlytics());
        tracker = new Tracker(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        String locale = ServiceLocator.getPreferencesStore().getLocaleConfig();
        // "sys" keeps the system language.
        LocaleHelper.setLocale("sys".equals(locale) ? Locale.getDefault() : new Locale(locale));
        applyConfig();
        FocusFix.install(this);

        mapProvider = ServiceLocator.getPreferencesStore().getSelectedMapIndex();
        deviceToken = ServiceLocator.getSessionStore().getThisToken();
        pushStore = new PushStore(this);

        ServiceLocator.getOrderTimerManager().start();
        ServiceLocator.getGpsListener();
        locationProvider = createLocationProvider(ServiceLocator.getSessionStore().getGpsType());
        bus.register(this);

        ServiceLocator.getSoundPlayer().reset();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("HiveDriverChanel",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // the foreground service: its notification, the bus jobs and the location feed of trips
        ContextCompat.startForegroundService(this, new Intent(this, EmptyService.class));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLocale(this, newConfig);
    }

    public void applyConfig() {
        LocaleHelper.applyLocale(this, getResources().getConfiguration());
    }

    public void applyLegacyConfig() {
        applyConfig();
    }

    // ---- bus

    public HiveBus getBus() {
        return bus;
    }

    public HiveBus getBusProvider() {
        return bus;
    }

    public Handler getHandler() {
        return handler;
    }

    public Tracker getTracker() {
        return tracker;
    }

    // ---- synced clock

    public long getCurrentTime() {
        return time;
    }

    public long getSyncedTime() {
        return time;
    }

    public long getTime() {
        return time;
    }

    public long getServerTimeMillis() {
        return time;
    }

    public long currentTimeMillis() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setServerTime(long time) {
        this.time = time;
    }

    /**
     * Records the server time of the last synchronisation.
     */
    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * The server time of the last synchronisation, or null before the first one.
     */
    public Long getSyncTime() {
        return syncTime == 0 ? null : syncTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * The synced time as shown in error reports.
     */
    public String getServerTime() {
        return ServiceLocator.getAppState().settings.getIsoTimestamp();
    }

    // ---- location

    private LocationProvider createLocationProvider(int gpsType) {
        return gpsType == 0 ? new FusedLocationProvider() : new GpsLocationProvider();
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public LocationProvider getLocationTracker() {
        return locationProvider;
    }

    public LocationProvider getLocationSource() {
        return locationProvider;
    }

    public LocationProvider getLocationService() {
        return locationProvider;
    }

    /**
     * Replaces the provider with the one for the source (0 = fused, otherwise GPS); BusRestartGPS
     * then starts it.
     */
    public void switchGpsSource(int gpsType) {
        locationProvider.release();
        locationProvider = createLocationProvider(gpsType);
    }

    @Subscribe
    public void onBusRestartGPS(BusRestartGPS event) {
        locationProvider.stopUpdates();
        locationProvider.start(this);
    }

    // ---- push and news store

    public PushStore getDatabase() {
        return pushStore;
    }

    public PushStore getPushStore() {
        return pushStore;
    }

    public PushStore getPushStorage() {
        return pushStore;
    }

    public PushStore getNotificationStore() {
        return pushStore;
    }

    public PushStore getMessages() {
        return pushStore;
    }

    public PushStore getNewsManager() {
        return pushStore;
    }

    // ---- other

    /**
     * Prefix of the payer id given to the card acquirer.
     */
    public String getPayerPrefix() {
        return getPackageName();
    }

    /**
     * Reports a mock location to the crash log; the fixes themselves are already dropped.
     */
    public void onFakeGpsDetected() {
        Crashlytics.logException(new IllegalStateException("mock location detected"));
    }

    /**
     * Applies the automatic day/night theme.
     */
    public void initNightMode() {
        ServiceLocator.getPreferencesStore().autoSwitchTheme();
    }

    /**
     * Drops the in-memory session state (orders, shift, news flags).
     */
    public void clearSession() {
        ServiceLocator.resetAppState();
        needNewsUpdate = true;
        menuUpdated = false;
    }

    public void exitRegistration() {
        shutdown();
    }

    /**
     * Stops the foreground service, the location updates and the sounds.
     */
    public void shutdown() {
        stopService(new Intent(this, EmptyService.class));
        locationProvider.stopUpdates();
        ServiceLocator.getSoundPlayer().stopAll();
    }

    public void closeApp() {
        shutdown();
    }

    public void beforeExit() {
        shutdown();
    }
}

/*
 * Runs a sticky service that does one of two things per start: it either puts itself in the
 * foreground with a persistent notification, or it shows or hides the taximeter overlay window,
 * depending on whether the start intent carries "appIdParent". On the first foreground start it
 * registers on the app's Otto bus and starts a StoreLinkLoader, which calls back into downloadText
 * on a background thread. Bus events then drive periodic auto-theme checks on a single-thread
 * executor, GPS error handling, ringtone playback, driver-location updates and app shutdown.
 * onDestroy sets destroyed, which StoreLinkLoader reads before applying its result, then
 * unregisters from the bus and shuts the executor down.
 */
package ru.aldera.hivetaxidriverapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DriverSettings;
import ru.aldera.hivetaxidriverapp.bus.BusCloseApp;
import ru.aldera.hivetaxidriverapp.bus.BusErrorExitGPS;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.bus.BusInitThemeAuto;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.order.OrderStore;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.crash.ActivityCrashBox;
import ru.aldera.hivetaxidriverapp.ui.window.TaximetrWindow;

public final class EmptyService extends Service {

    /**
     * Set on the first foreground start so that bus registration and the link fetch happen once
     * per service instance; onDestroy unregisters only when it is set.
     */
    private boolean busRegistered = false;

    /**
     * Created lazily by windowView(Context) and then reused for every show and hide.
     */
    private TaximetrWindow windowView;

    /**
     * Counts BusUPDSeconds events received by this instance, starting from 0 for each new service
     * object.
     */
    private long secondsTicks = 0;
    /**
     * A single worker thread, so queued checkAutoTheme calls run one after another and never
     * overlap; shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared on each start; StoreLinkLoader drops its downloaded result only while this is
        // true.
        destroyed = false;

        // Holds the "appIdParent" string extra or null; it is cast back to String when passed to
        // updateWindow.
        Object parent = null;
        boolean enabled = false;
        if (intent != null) {
            enabled = intent.getBooleanExtra("enabledWindowTaximetr", false);
            parent = intent.getStringExtra("appIdParent");
        }

        // With no "appIdParent" (including a null intent on a sticky restart) the start goes to
        // the foreground path; with it, the start only toggles the window, e.g.
        // enabledWindowTaximetr=true and appIdParent="x" shows the window for "x".
        if(parent == null) {
            startForegroundNotification();
        }else {
            updateWindow(enabled, (String) parent);
        }

        // START_STICKY has the system recreate the service after it is killed, and a restart with
        // a null intent takes the foreground branch above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a Binder with no interface of its own, so binding succeeds but exposes no
        // methods.
        return new Binder(); // заглушка
    }

    /**
     * Package-private so StoreLinkLoader.onPostExecute can check it.
     */
    boolean destroyed;

    @Override
    public void onDestroy() {
        destroyed = true;
        if (busRegistered) App.instance.getBus().unregister(this);
        // shutdown lets an already queued checkAutoTheme finish but accepts no new tasks.
        executor.shutdown();
        super.onDestroy();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        // Counts one per BusUPDSeconds event. checkAutoTheme runs only on multiples of 15.
        secondsTicks++;
        if (secondsTicks % 15 != 0) return;
        // Runs the check off the thread that posted the event.
        executor.execute(this::checkAutoTheme);
    }

    @WorkerThread
    private void checkAutoTheme() {
        DriverSettings preferences = ServiceLocator.getPreferencesStore();
        // BusInitThemeAuto is posted only when auto screen is enabled and a session exists.
        if (preferences.isAutoScreen()) {
            if (ServiceLocator.getSessionStore().hasSession()) {
                App.instance.getBus().post(new BusInitThemeAuto());
            }
        }
    }

    @Subscribe
    public void onBusErrorExitGPS(BusErrorExitGPS event) {
        ServiceLocator.getSoundPlayer().playSound(4, false);
        // Plays sound 4, then opens the crash screen with error code -90 and the GPS error title
        // and message.
        ActivityCrashBox.start(this, new ServerError(-90, getString(R.string.es_title_err_gps), getString(R.string.es_message_error_gps)));
    }

    @Subscribe
    public void onBusStopPlayRingtone(BusStopPlayRingtone event) {
        if (event == null) return;
        ServiceLocator.getPreferencesStore().playRingtone(event.key);
    }

    @Subscribe
    public void onBusGPSGoodLocation(final BusGPSGoodLocation event) {

        // Null events, null locations and a latitude of exactly 0 are all discarded.
        if (event == null || event.location == null || event.location.getLatitude() == 0) return;

        OrderStore orderStore = ServiceLocator.getAppState().orders;
        // The order store can be null, in which case the location is dropped.
        if (orderStore == null) return;
        orderStore.updateDriverLocation(event.location);
    }

    @Subscribe
    public void onBusCloseApp(BusCloseApp event) {
        App.instance.closeApp();
    }

    /**
     * The context is used only on the first call, when the window is created.
     */
    private TaximetrWindow windowView(Context context) {
        if (windowView != null) return windowView;
        windowView = new TaximetrWindow(context);
        return windowView;
    }

    private void updateWindow(boolean show, String appId) {
        // Even a hide request creates the window if it does not exist yet.
        if (show) windowView(this).show(appId);
        else windowView(this).hide();
    }

    private void startForegroundNotification() {

        // Registration and the link fetch run only on the first foreground start of this instance.
        if (!busRegistered) {
            busRegistered = true;
            App.instance.getBus().register(this);
            fetchStoreLink();
        }

        Intent notificationIntent = new Intent(this, ActivityWork.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0 that targets
        // ActivityWork.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification;
        String title = getString(R.string.app_name);
        // The same id names both the channel and the builder's channel, so the two must match.
        String id = "com.hivetaxi.driver.salom";

        // Notification channels exist only from API 26; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel(id, title, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        @SuppressWarnings("ConstantConditions") boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        notification = new NotificationCompat.Builder(getApplicationContext(), id)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setSmallIcon(isLollipop ? R.drawable.notification_icon : R.drawable.app_icon)
                .setContentIntent(pendingIntent)
                .build();

        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Uses notification id 1 and keeps the service in the foreground while it runs.
        startForeground(1, notification);
    }

    public void fetchStoreLink() {
        // With no URL configured, nothing is fetched.
        if (AppConstants.appIdsUrl == null) return;
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // The loader is started only when an active network reports itself as connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            new StoreLinkLoader(this).execute(AppConstants.appIdsUrl);
        }
    }

    // Returns null on a non-200 response and an empty string on a network error
    @WorkerThread
    @Nullable
    final String downloadText(@Size(min = 1) String url) throws IOException {
        String outputString = "";
        InputStream inputStream = null;
        HttpURLConnection connection;
        URL apiUrl;
        int responseCode;
        try {
            apiUrl = new URL(url);
            connection = (HttpURLConnection) apiUrl.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // getResponseCode sends the request; since redirects are followed, a 200 may come from
            // the final redirected URL.
            responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                inputStream = connection.getInputStream();
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                int i;
                // Reads the body one byte at a time until the stream reports end (-1).
                while ((i = inputStream.read()) != -1) {
                    result.write(i);
                }
                byte[] buffer = result.toByteArray();
                result.close();
                // Decodes with the platform default charset, which is UTF-8 on Android.
                outputString = new String(buffer);
            } else {
                outputString = null;
            }
            connection.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // A failing close throws IOException out of the method, which is why downloadText
            // declares it.
            if (inputStream != null) inputStream.close();
        }
        return outputString;
    }
}

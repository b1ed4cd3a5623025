/*
 * Base for location providers, with handleLocation as the entry point for each raw fix. A fix is
 * stamped with synced time and broadcast, and a mock fix then posts BusFakeGPS and is dropped. A
 * valid fix is stored and posted as BusGPSLocation. A fix accurate to 50 m then updates the
 * watchdog's state, is saved as JSON, is sent to the server at a throttled rate, and is posted as
 * a good location.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.location.Location;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusFakeGPS;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusLocationChanged;
import ru.aldera.hivetaxidriverapp.network.WSSendLocation;

public abstract class LocationTracker {
    /**
     * The last fix sent to the server, used to throttle sends.
     */
    private Location lastSentLocation;

    public Location lastLocation;
    boolean started = false;

    public LatLng getLatLng() {
        // Adopts the watchdog's fix when there is no local fix and that one is under 60 s old.
        // Null is returned when accuracy is worse than 50 m. Otherwise the coordinate is also
        // published to the watchdog.
        if (lastLocation == null && ServiceLocator.getGpsListener().lastLocation != null) {
            lastLocation =(App.instance.getCurrentTime() - ServiceLocator.getGpsListener().lastLocation.getTime() < 60 * 1000) ? ServiceLocator.getGpsListener().lastLocation : null;
        }
        if (lastLocation == null) return null;

        if (lastLocation.getAccuracy() > 50) return null;

        final LatLng l = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        ServiceLocator.getGpsListener().lastLatLng = l;
        return l;
    }



    public Location getLastLocation() {
        return lastLocation;
    }

    public int getState() {
        return getSpeedKmh();
    }

    int getSpeedKmh() {
        // m/s × 3600 / 1000, truncated, so 5.5 m/s gives 19.
        return lastLocation != null ? (int) (lastLocation.getSpeed() * 3600 / 1000) : 0;
    }

    private void acceptLocation(Location location) {
        if (location == null || location.getAccuracy() > 50) return;

        // The provider's own time is replaced with synced time, and the send throttle below
        // compares those stamps.
        location.setTime(App.instance.getSyncedTime());
        lastLocation = location;
        ServiceLocator.getGpsListener().fixScore = 8.0;
        ServiceLocator.getGpsListener().lastLocation = lastLocation;
        ServiceLocator.getPreferencesStore().putStringSetting("lastLocation",new Gson().toJson(new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude())));
        sendLocationToServer(lastLocation);
        App.instance.getBus().post(new BusGoogleLocation(lastLocation));
        App.instance.getBus().post(new BusGPSGoodLocation(lastLocation));
    }

    void handleLocation(Location location) {
        // The fallback is recorded before any filtering, so it may be null or a mock fix.
        ServiceLocator.getGpsListener().fallbackLocation = location;
        // The time is stamped before broadcasting so that subscribers see synced time.
        if (location != null) location.setTime(App.instance.getSyncedTime());
        App.instance.getBus().post(new BusLocationChanged(location));
        if (location != null && isMockLocation(location)) {
            App.instance.getBus().post(new BusFakeGPS(true));
            // Nulling the fix makes both the store and accept steps skip it.
            location = null;
        }
        storeGpsLocation(location);
        acceptLocation(location);
    }

    private void sendLocationToServer(Location l) {
        // Nothing is sent when the shift status is -1, when accuracy is worse than 50 m, or when a
        // coordinate is zero.
        if (-1 == ServiceLocator.getAppState().shiftStatus || l.getAccuracy() > 50 || l.getLatitude() == 0 || l.getLongitude() == 0) return;
        if (lastSentLocation == null) {
            lastSentLocation = l;
            WSSendLocation.request(lastSentLocation.getLatitude(), lastSentLocation.getLongitude());
        } else {
            // For example, after a send at t, a fix at t+9 s is skipped and one at t+12 s is sent.
            // The absolute value also covers stamps that go backwards.
            final boolean s = Math.abs(l.getTime() - lastSentLocation.getTime()) < 10 * 1000;
            if (s) return;
            lastSentLocation = l;
            WSSendLocation.request(lastSentLocation.getLatitude(), lastSentLocation.getLongitude());
        }
    }

    private void storeGpsLocation(Location location) {
        if (!isValidLocation(location)) return;
        lastLocation = location;
        App.instance.getBus().post(new BusGPSLocation(location));
    }

    public static boolean isValidLocation(Location location) {
        // Also requires a non-zero synced time, so no fix is valid until the clock has synced.
        return ((location != null) && location.getLatitude() != 0 && location.getLongitude() != 0 && !(location.getAccuracy() > 50) && App.instance.getSyncedTime() != 0);
    }

    private boolean isMockLocation (Location location){
        if (location != null){
            if (Build.VERSION.SDK_INT < 18 ) return !"0".equals(Settings.Secure.getString(ServiceLocator.getAppContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
            else return location.isFromMockProvider();
        } else {
            return false;
        }
    }
}

/*
 * Supplies fixes from Android's GPS provider, requesting updates every 5000 ms with no minimum
 * distance. Each fix is passed to the inherited handleLocation. start registers for updates, while
 * stopUpdates and release unregister. When this provider has no fix of its own, getLocation falls
 * back to the watchdog's location if it is less than 60 s old.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class GpsLocationProvider extends LocationTracker implements LocationListener, LocationProvider {

    private final String classicName = "GpsClassic ";
    private LocationManager locationManager;

    @Override
    public void stopUpdates() {
        if (locationManager == null) return;
        locationManager.removeUpdates(this);
    }

    @Override
    public void release() {
        if (locationManager == null) return;
        locationManager.removeUpdates(this);
        System.gc();
    }

    public void start(Context context) {
        // True only when both fine and coarse location permissions are missing.
        boolean permission = ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP && permission)	return;

        // Once the manager has been obtained, later calls just register again.
        if (locationManager != null) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0.0f, this);
            started = true;
            return;
        }

        started = true;
        // The manager is kept even if the method returns early below. When there is no sync time
        // yet, no updates are requested until the next start call takes the branch above.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        final Long timeLastSever = App.timeStore.getSyncTime();
        if (timeLastSever != null) ServiceLocator.getUserSession().sendEvent(timeLastSever, lastLocation,
                "старт GPS базовый вариант", 54);
        else return;

        if (locationManager == null) return;
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0.0f, this);
    }

    @Override
    public void onLocationChanged(Location location) { handleLocation(location); }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public int getSpeed() {
        return getSpeedKmh();
    }

    @Override
    public Location getLocation() {
        if (lastLocation == null && ServiceLocator.getGpsListener().lastLocation != null) {
            final Location loc = ServiceLocator.getGpsListener().lastLocation;
            boolean backupIsLast = (App.instance.getCurrentTime() - loc.getTime()) < (60 * 1000);
            return backupIsLast ? ServiceLocator.getGpsListener().lastLocation : null;
        }
        return lastLocation;
    }
}

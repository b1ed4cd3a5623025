/*
 * Feeds platform location updates into LocationTracker: start registers this object as listener,
 * each fix goes to handleLocation, and getSpeed and getLocation read back what the tracker holds.
 * stopUpdates and release both only unregister the listener, so start can be called again later.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * GPS type 0: fixes from the platform's fused provider (network where there is no fused provider)
 * every 5 s, regardless of distance moved.
 */
public final class FusedLocationProvider extends LocationTracker implements LocationListener, LocationProvider {

    private LocationManager locationManager;

    @Override
    public void start(Context context) {
        // Without fine or coarse permission start returns silently and started stays unchanged, so
        // no updates come until start is called again after a grant.
        if (ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        // The manager is looked up once and reused, so later starts and stopUpdates act on the
        // same instance.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        String provider = locationManager.getAllProviders().contains(LocationManager.FUSED_PROVIDER)
                ? LocationManager.FUSED_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager.requestLocationUpdates(provider, 5000, 0.0f, this);
        started = true;
    }

    @Override
    public void stopUpdates() {
        // Null here means start never got past the permission check, so nothing was registered.
        if (locationManager == null) return;
        locationManager.removeUpdates(this);
    }

    @Override
    public void release() {
        stopUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        handleLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public int getSpeed() {
        return getSpeedKmh();
    }

    @Override
    public Location getLocation() {
        return lastLocation;
    }
}

package ru.aldera.hivetaxidriverapp.gps;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * A source of location fixes (App.getLocationProvider): GpsLocationProvider or
 * FusedLocationProvider, chosen by the stored GPS type.
 */
public interface LocationProvider {
    void start(Context context);

    void stopUpdates();

    void release();

    /**
     * Speed of the last fix in km/h.
     */
    int getSpeed();

    Location getLocation();

    Location getLastLocation();

    LatLng getLatLng();

    /**
     * Same as getSpeed.
     */
    int getState();
}

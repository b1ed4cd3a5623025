/*
 * Holds one Location reference in a public field; null is not rejected.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

public class BusGPSLocation {
    public Location location;

    public BusGPSLocation(Location location) {
        this.location = location;
    }
}

/*
 * Wraps one Location by reference in a public field; null is accepted unchanged.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

public class BusLocationChanged {
    public Location location;

    public BusLocationChanged(Location location) {
        this.location = location;
    }
}

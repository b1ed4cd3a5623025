/*
 * Wraps a single Location object as given; it is not copied, and null passes through.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

public class BusGoogleLocation {
    public Location location;

    public BusGoogleLocation(Location location) {
        this.location = location;
    }
}

/*
 * Wraps an Android Location by reference, so later changes to that object stay visible.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

public class BusGPSGoodLocation {
    public Location location;

    public BusGPSGoodLocation(Location location) {
        this.location = location;
    }
}

package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * One fix of the trip's track as the dispatcher receives it (Order.complete taximeter lists).
 */
public final class TrackInput implements Serializable {
    double lat;
    double lon;
    /** Fix time, ms. */
    long time;
    /** km/h. */
    float speed;
    /** m. */
    float accuracy;

    public TrackInput(double lat, double lon, long time, float speed, float accuracy) {
        this.lat = lat;
        this.lon = lon;
        this.time = time;
        this.speed = speed;
        this.accuracy = accuracy;
    }
}

package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A position sent with an address search, so the dispatcher ranks near results first.
 */
public class WS_Position {
    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;

    public WS_Position(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}

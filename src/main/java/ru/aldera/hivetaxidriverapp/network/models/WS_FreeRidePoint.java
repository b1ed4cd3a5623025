package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A point of a driver-created ride: its text and GeoJSON point.
 */
public class WS_FreeRidePoint {
    @SerializedName("text")
    public String text;
    @SerializedName("point")
    public WS_AddressPoint.GjPoint point;

    public WS_FreeRidePoint(String text, WS_AddressPoint.GjPoint point) {
        this.text = text;
        this.point = point;
    }
}

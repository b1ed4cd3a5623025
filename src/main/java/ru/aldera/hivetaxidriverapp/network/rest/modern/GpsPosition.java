/*
 * Immutable coordinate pair for Gson; the constructor boxes its primitive arguments, so instances
 * built in code never hold null.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import com.google.gson.annotations.SerializedName;

public final class GpsPosition {

    @SerializedName("lat") public final Double lat;

    @SerializedName("lon") public final Double lon;

    public GpsPosition(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}

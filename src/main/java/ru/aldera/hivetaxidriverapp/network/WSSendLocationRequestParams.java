/*
 * Location payload in Point form: a fixed type string plus a two-element coordinates array.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public final class WSSendLocationRequestParams extends WSRequestParams {

    @SerializedName("type")
    public final String type = "Point";
    @SerializedName("coordinates")
    public final double[] coordinates = new double[2];

    WSSendLocationRequestParams(double latitude, double longitude) {
        // Point coordinates are sent longitude first
        coordinates[0] = longitude;
        // Example: latitude 10.0 and longitude 20.0 give coordinates [20.0, 10.0].
        coordinates[1] = latitude;
    }
}

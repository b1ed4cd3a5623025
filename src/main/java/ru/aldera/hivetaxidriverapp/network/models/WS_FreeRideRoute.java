/*
 * Serialises one driver-created point nested under the JSON key "point", the shape each submitted
 * route entry takes.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One route entry of Orders.submit.
 */
public class WS_FreeRideRoute {
    @SerializedName("point")
    public WS_FreeRidePoint point;

    public WS_FreeRideRoute(WS_FreeRidePoint point) {
        this.point = point;
    }
}

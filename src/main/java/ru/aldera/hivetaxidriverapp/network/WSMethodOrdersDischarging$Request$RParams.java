package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * A single boolean, sent as the JSON field set for Orders.discharging.
 */
public class WSMethodOrdersDischarging$Request$RParams extends WSRequest.Params {
    @SerializedName("set")
    boolean set;
    public WSMethodOrdersDischarging$Request$RParams(boolean set) {
        this.set = set;
    }
}

/*
 * Both fields are primitives, so keys missing from the push read as 0, not null.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Params of the Shift.started push.
 */
public class WS_Shift {
    @SerializedName("carId")
    public long carId;
    @SerializedName("statusId")
    public int statusId;
}

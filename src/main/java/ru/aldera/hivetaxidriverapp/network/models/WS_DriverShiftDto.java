package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The open shift of the Session.auth reply (null when the driver is off shift).
 */
public class WS_DriverShiftDto {
    @SerializedName("status")
    public int status;
    @SerializedName("carId")
    public long carId;
    @SerializedName("callSign")
    public String callSign;
}

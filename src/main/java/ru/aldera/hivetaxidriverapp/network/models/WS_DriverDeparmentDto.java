package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A department the driver works in: his call sign there and the cars he may take.
 */
public class WS_DriverDeparmentDto {
    @SerializedName("id")
    public long id;
    @SerializedName("callSign")
    public String callSign;
    @SerializedName("cars")
    public List<WS_Car> cars;
}

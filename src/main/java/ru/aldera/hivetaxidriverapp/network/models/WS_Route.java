package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order route: its addresses and length in metres.
 */
public class WS_Route {
    @SerializedName("route")
    public List<WS_Address> route;
    @SerializedName("distance")
    public double distance;
}

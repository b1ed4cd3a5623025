/*
 * Holds only the address list under "route", without the distance that WS_Route also carries.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Route field of Order.complete.
 */
public class WS_RouteDto {
    @SerializedName("route")
    public List<WS_Address> route;
}

package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One leg of a route of Address.getRoute: its length and its line as [lon, lat] points.
 */
public class WS_RoutePartInfo {
    @SerializedName("meters")
    public long meters;
    @SerializedName("points")
    public List<List<Double>> points;
}

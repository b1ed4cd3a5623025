package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A taxi stand with its queue size and GeoJSON polygon ([lon, lat]). id -1 is the "no stand" row.
 */
public class WS_TaxiStand {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("queueSize")
    public int queueSize;
    @SerializedName("polygon")
    public Polygon polygon;

    public WS_TaxiStand(String name) {
        this.id = -1;
        this.name = name;
    }

    public static class Polygon {
        @SerializedName("coordinates")
        public List<List<List<Double>>> coordinates;
    }
}

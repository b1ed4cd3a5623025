/*
 * Gson model of a GeoJSON-style feature: properties hold the polygon id and an int priority, and
 * geometry holds rings of coordinate pairs.
 */
package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One zone polygon of Tariff.getGeometry, a GeoJSON feature with [lon, lat] points.
 */
public class WS_GeometryRequestResult {
    @SerializedName("properties")
    public Properties properties;
    @SerializedName("geometry")
    public Geometry geometry;

    public static class Properties {
        @SerializedName("polygonId")
        public long polygonId;
        @SerializedName("priority")
        public int priority;
    }

    public static class Geometry {
        /**
         * Nested three deep: a list of rings, each a list of points, each a [lon, lat] pair.
         */
        @SerializedName("coordinates")
        public List<List<List<Double>>> coordinates;
    }
}

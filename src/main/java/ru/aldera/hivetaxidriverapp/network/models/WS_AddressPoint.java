/*
 * Gson model nesting a GeoJSON point inside an address point, with optional entrance Info. The
 * client constructor sets only the point, leaving typeName, alias and info null until Gson fills
 * them.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The point of an address: GeoJSON point ([lon, lat]), its kind, alias and entrance details.
 */
public class WS_AddressPoint {
    @SerializedName("point")
    public GjPoint point;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("alias")
    public String alias;
    @SerializedName("info")
    public Info info;

    public WS_AddressPoint(GjPoint point) {
        this.point = point;
    }

    public Info getInfo() {
        return info;
    }

    public static class GjPoint {
        @SerializedName("type")
        public String type = "Point";
        /** [lon, lat]. */
        @SerializedName("coordinates")
        public float[] coordinates;

        public GjPoint(double lon, double lat) {
            // Longitude goes first, as GeoJSON requires; narrowing to float keeps about seven
            // significant digits, so 55.755814 keeps roughly six decimals.
            coordinates = new float[]{(float) lon, (float) lat};
        }
    }

    public static class Info {
        @SerializedName("porch")
        public String porch;
        @SerializedName("flat")
        public String flat;
        @SerializedName("comment")
        public String comment;
    }
}

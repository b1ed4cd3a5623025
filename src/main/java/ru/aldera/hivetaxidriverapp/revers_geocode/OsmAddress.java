/*
 * Gson model of the OSM address parts, any of which may be null; formatOsmAddress rewrites busStop
 * in place.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

public final class OsmAddress {

    @SerializedName("address29") public String place;

    @SerializedName("bus_stop") public String busStop;

    @SerializedName("road") public String road;

    @SerializedName("house_number") public String houseNumber;
}

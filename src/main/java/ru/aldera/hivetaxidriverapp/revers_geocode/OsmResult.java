/*
 * Top-level Gson model of an OSM reverse answer; OsmCallback goes on to formatting only when both
 * fields are non-null.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

public final class OsmResult {

    @SerializedName("address") public OsmAddress address;

    @SerializedName("display_name") public String displayName;
}

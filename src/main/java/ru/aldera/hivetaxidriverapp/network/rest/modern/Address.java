/*
 * Gson model of a resolved address: its display name, coordinates, named address parts and type
 * codes, each null when its key is absent.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Address {

    @SerializedName("name") public String name;

    @SerializedName("position") public GpsPosition position;

    @SerializedName("components") public List<AddressComponent> components;

    @SerializedName("types") public AddressTypes types;
}

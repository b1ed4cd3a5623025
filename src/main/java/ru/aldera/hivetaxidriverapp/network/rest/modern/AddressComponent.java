/*
 * Immutable Gson model of one named address part at a numeric level, which can also be built
 * directly through the constructor.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import com.google.gson.annotations.SerializedName;

public final class AddressComponent {

    @SerializedName("level") public final int level;

    @SerializedName("name") public final String name;

    public AddressComponent(int level, String name) {
        this.level = level;
        this.name = name;
    }
}

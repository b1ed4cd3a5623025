/*
 * One typed address part; only the kinds street and house are read.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

public final class YandexAddressComponent {

    @SerializedName("kind") public String kind;
    @SerializedName("name") public String name;
}

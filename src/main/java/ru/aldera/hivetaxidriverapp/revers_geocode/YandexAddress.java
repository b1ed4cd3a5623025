/*
 * Gson model holding the address component list that formatYandexAddress scans.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class YandexAddress {

    @SerializedName("Components") public List<YandexAddressComponent> components;
}

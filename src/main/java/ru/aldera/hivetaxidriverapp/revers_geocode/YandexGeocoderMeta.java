/*
 * Geocoder metadata level that carries the structured address.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

final class YandexGeocoderMeta {

    @SerializedName("Address") public YandexAddress address;
}

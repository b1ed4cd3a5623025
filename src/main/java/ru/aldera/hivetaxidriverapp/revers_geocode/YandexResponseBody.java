/*
 * Response level between the envelope and the geo object collection.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

final class YandexResponseBody {

    @SerializedName("GeoObjectCollection") public YandexGeoObjectCollection geoObjectCollection;
}

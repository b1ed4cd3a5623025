/*
 * Geo object level whose metadata leads to the geocoder address.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

public final class YandexGeoObject {

    @SerializedName("metaDataProperty") public YandexMetaDataProperty metaData;
}

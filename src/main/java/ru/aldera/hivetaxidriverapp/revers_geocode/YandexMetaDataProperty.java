/*
 * Metadata level leading from a geo object to the geocoder metadata.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

final class YandexMetaDataProperty {

    @SerializedName("GeocoderMetaData") public YandexGeocoderMeta geocoderMetaData;
}

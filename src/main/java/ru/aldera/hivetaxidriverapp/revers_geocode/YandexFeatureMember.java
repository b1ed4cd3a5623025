/*
 * Feature entry wrapping a geo object; YandexCallback reads only the first entry.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

final class YandexFeatureMember {

    @SerializedName("GeoObject") public YandexGeoObject geoObject;
}

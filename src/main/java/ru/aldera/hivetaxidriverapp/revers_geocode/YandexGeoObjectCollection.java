/*
 * Feature list level; a null or empty list makes YandexCallback try the next provider.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class YandexGeoObjectCollection {

    @SerializedName("featureMember") public List<YandexFeatureMember> featureMembers;
}

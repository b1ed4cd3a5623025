/*
 * Per-zone rates of a taximeter tariff; when WS_TariffDTO.findCondition matches props.id, its
 * getters return these values in place of the tariff's base ones.
 */
package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

/**
 * A zone condition of a taximeter tariff: the polygon it applies in and its rates.
 */
public class WS_GeometryConditions {
    @SerializedName("props")
    public Props props;
    @SerializedName("calcTypeId")
    public int calcTypeId;
    @SerializedName("costDist")
    public float costDist;
    @SerializedName("costTime")
    public float costTime;
    @SerializedName("costIdle")
    public float costIdle;
    @SerializedName("minimalka")
    public float minimalka;
    @SerializedName("minimalkaType")
    public int minimalkaType;

    /**
     * id is the key findCondition compares; polygonId and name are carried separately from it.
     */
    public static class Props {
        @SerializedName("id")
        public long id;
        @SerializedName("polygonId")
        public long polygonId;
        @SerializedName("name")
        public String name;
    }
}

/*
 * Gson model of an order's client tariff; getTypeId only returns typeId, which reads 0 when the
 * key is absent because it is primitive.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The client tariff of an order (order parameters).
 */
public class WS_Tariff {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("shortName")
    public String shortName;
    @SerializedName("typeId")
    public int typeId;

    public int getTypeId() {
        return typeId;
    }
}

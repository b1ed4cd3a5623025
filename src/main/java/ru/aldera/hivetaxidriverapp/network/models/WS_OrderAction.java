package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an order's history: action id and its ISO date.
 */
public class WS_OrderAction {
    @SerializedName("id")
    public int id;
    @SerializedName("date")
    public String date;
}

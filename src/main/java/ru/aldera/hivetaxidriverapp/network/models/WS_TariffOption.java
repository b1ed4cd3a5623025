package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A car option an order asks for.
 */
public class WS_TariffOption {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
}

package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A client tariff a driver may start a ride on (Orders.getTariffs).
 */
public class WS_ClientTariff {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("options")
    public List<WS_ClientTariffOption> options;

    public String getName() {
        return name;
    }
}

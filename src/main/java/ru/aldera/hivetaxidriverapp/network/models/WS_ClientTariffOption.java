/*
 * Gson model of a tariff option; the constructor also lets the client build one directly.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * An option of a client tariff; mutable ones the driver may switch.
 */
public class WS_ClientTariffOption {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("state")
    public boolean state;
    @SerializedName("mutable")
    public boolean mutable;

    /**
     * state and mutable are primitives, so a JSON object missing them deserializes as false.
     */
    public WS_ClientTariffOption(long id, String name, boolean state, boolean mutable) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.mutable = mutable;
    }

    public String getName() {
        return name;
    }
}

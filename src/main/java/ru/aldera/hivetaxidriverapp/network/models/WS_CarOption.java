package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A car option; mutable ones the driver may switch (Car.update).
 */
public class WS_CarOption {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("state")
    public boolean state;
    @SerializedName("mutable")
    public boolean mutable;
}

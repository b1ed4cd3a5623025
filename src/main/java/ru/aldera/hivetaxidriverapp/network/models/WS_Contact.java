package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A phone contact (dispatcher or client).
 */
public class WS_Contact {
    @SerializedName("id")
    public long id;
    @SerializedName("value")
    public String value;
}

package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * A fleet: the app name it is tagged with and its id.
 */
public class ItemDriverAppRestApi {
    @SerializedName("name")
    public String name;
    @SerializedName("fleetId")
    public Long fleetId;
}

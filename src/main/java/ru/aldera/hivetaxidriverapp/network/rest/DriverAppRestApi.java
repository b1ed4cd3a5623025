package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of HRApi.initDriverAppRestApi: the fleets (driver apps) of the dispatcher.
 */
public class DriverAppRestApi {
    @SerializedName("result")
    public List<ItemDriverAppRestApi> result;
}

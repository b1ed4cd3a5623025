package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of HRApi.initRegNumMask: the plate formats the fleet accepts.
 */
public class HelperRegNum {
    @SerializedName("result")
    public List<RegNumMask> result;
}

package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * A plate format: maskId is the ISO numeric country code, maskName its name.
 */
public class RegNumMask {
    @SerializedName("maskId")
    public int maskId;
    @SerializedName("maskName")
    public String maskName;
}

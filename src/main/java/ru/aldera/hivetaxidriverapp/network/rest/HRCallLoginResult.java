/*
 * Gson model; error stays null when the reply carries no error key.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of HRApi.requestLoginCall.
 */
public class HRCallLoginResult {
    @SerializedName("error")
    public HRError error;
}

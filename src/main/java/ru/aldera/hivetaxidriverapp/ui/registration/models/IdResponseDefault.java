/*
 * Gson response like IdResponse, with both fields starting at null before parsing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class IdResponseDefault {
    @SerializedName("error")
    public HRError error = null;

    @SerializedName("result")
    public IdResult result = null;
}

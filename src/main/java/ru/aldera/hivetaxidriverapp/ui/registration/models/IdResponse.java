/*
 * Gson response holding an error or a result that carries a numeric id.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class IdResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public IdResult result;
}

/*
 * Gson response wrapper holding either car details in result or a server error.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class CarResponse {
    @SerializedName("result")
    public CarDetails result;

    @SerializedName("error")
    public ServerError error;
}

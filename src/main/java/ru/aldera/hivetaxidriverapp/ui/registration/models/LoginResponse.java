/*
 * Gson response holding an error or login credentials under "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class LoginResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public LoginCredentials result;
}

/*
 * Gson model of the "identity" and "secret" strings of a login.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

public class LoginCredentials {
    @SerializedName("identity")
    public String identity;

    @SerializedName("secret")
    public String secret;
}

/*
 * Gson model pairing a numeric id with its display text.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

public class IdValue {
    @SerializedName("id")
    public int id;

    @SerializedName("value")
    public String value;
}

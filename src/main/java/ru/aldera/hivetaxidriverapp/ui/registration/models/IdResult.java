/*
 * Gson model carrying only the "id" number of a result.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

public class IdResult {
    @SerializedName("id")
    public int id;

}

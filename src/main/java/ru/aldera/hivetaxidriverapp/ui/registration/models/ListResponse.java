/*
 * Gson response holding an error or a list of id/text pairs.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class ListResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public List<IdValue> result;
}

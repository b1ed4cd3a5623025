/*
 * Gson wrapper for a list of countries under "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListResponse {
    @SerializedName("result")
    public List<CountryInfo> result;
}

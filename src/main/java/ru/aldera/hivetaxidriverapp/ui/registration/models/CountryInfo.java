/*
 * Gson model of one country: name, ISO code, phone code and phone mask.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

public final class CountryInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("isoCode")
    public String isoCode;

    @SerializedName("phoneCode")
    public String phoneCode;

    @SerializedName("phoneMask")
    public String phoneMask;
}

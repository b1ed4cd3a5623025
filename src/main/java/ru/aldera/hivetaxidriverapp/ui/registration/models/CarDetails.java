/*
 * Gson model of a car's model, brand and colour names and its registration number.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

public class CarDetails {

    @SerializedName("modelName")
    public String modelName;

    @SerializedName("brandName")
    public String brandName;

    @SerializedName("colorName")
    public String colorName;

    @SerializedName("regnum")
    public String regnum;
}

/*
 * Car part of a registration request: model, colour and body type ids, wheel position,
 * registration number, mask id and year. Gson serialises it under the JSON names given.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.requests;

import com.google.gson.annotations.SerializedName;

public final class CarInfo {
    @SerializedName("modelId")
    public int modelId;

    @SerializedName("colorId")
    public int colorId;

    @SerializedName("bodyTypeId")
    public int bodyTypeId;

    @SerializedName("wheelPos")
    public int wheelPos;

    @SerializedName("regNum")
    public String regNum;

    /**
     * Boxed Long so it can be null. Gson leaves null fields out of the JSON by default.
     */
    @SerializedName("regNumMaskId")
    public Long regNumMaskId;

    @SerializedName("year")
    public int year;

    public CarInfo(int modelId, int colorId, int bodyTypeId, int wheelPos, String regNum, Long regNumMaskId, int year) {
        this.modelId = modelId;
        this.colorId = colorId;
        this.bodyTypeId = bodyTypeId;
        this.wheelPos = wheelPos;
        this.regNum = regNum;
        this.regNumMaskId = regNumMaskId;
        this.year = year;
    }
}

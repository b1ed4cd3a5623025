/*
 * Request body for registration that Gson serialises. It carries personal data, phone, a nested
 * CarInfo under "car", residence, an optional department id and a confirmation type.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.requests;

import com.google.gson.annotations.SerializedName;

public final class RegistrationRequest {
    @SerializedName("lastName")
    public String lastName;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("gender")
    public int gender;

    @SerializedName("birthDate")
    public String birthDate;

    @SerializedName("phone")
    public String phone;

    @SerializedName("car")
    public CarInfo car;

    @SerializedName("residence")
    public String residence;

    /**
     * Boxed Long so it can be null. Gson leaves null fields out of the JSON by default.
     */
    @SerializedName("depId")
    public Long depId;

    @SerializedName("confirmationType")
    public String confirmationType;

    /**
     * Only stores its arguments. No value is checked here.
     */
    public RegistrationRequest(String lastName, String firstName, String middleName, int gender, String birthDate, String phone, CarInfo car, String residence, Long depId, String confirmationType) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.gender = gender;
        this.birthDate = birthDate;
        this.phone = phone;
        this.car = car;
        this.residence = residence;
        this.depId = depId;
        this.confirmationType = confirmationType;
    }

}

/*
 * Gson model of the signed-in employee; fullName arrives as its own key beside the name parts, and
 * gender is a primitive int that reads 0 when absent.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in employee of the Session.auth reply.
 */
public class WS_Worker {
    @SerializedName("id")
    public long id;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("gender")
    public int gender;
}

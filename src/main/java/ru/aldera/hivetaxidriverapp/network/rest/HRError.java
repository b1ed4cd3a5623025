package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Error of a registration/login REST reply.
 */
public class HRError {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}

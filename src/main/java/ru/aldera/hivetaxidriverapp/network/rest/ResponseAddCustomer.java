package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the card payment service's customer calls.
 */
public class ResponseAddCustomer {
    @SerializedName("Success")
    public boolean Success;
}

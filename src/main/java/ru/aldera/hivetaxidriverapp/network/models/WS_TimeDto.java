package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * A duration in seconds (trip time of Order.complete).
 */
public class WS_TimeDto {
    @SerializedName("seconds")
    public int seconds;

    public WS_TimeDto(int seconds) {
        this.seconds = seconds;
    }
}

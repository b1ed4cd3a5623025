package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Error object of a dispatcher reply: {code, message, title}. time is set on the client when the
 * error is logged.
 */
public class ServerError {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("title")
    public String title;
    @SerializedName("time")
    public String time;

    public ServerError() {
    }

    public ServerError(int code, String title, String message) {
        this.code = code;
        this.title = title;
        this.message = message;
    }

    public String getTime() {
        return time;
    }
}

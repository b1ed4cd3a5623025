/*
 * Gson model of the Session.time result: the server time as a string.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSSessionTimeResult {

    @SerializedName("time")
    String time;
}

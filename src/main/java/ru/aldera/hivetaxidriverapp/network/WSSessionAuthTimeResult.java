/*
 * Server time string from a Session.time reply, passed as-is to settings.setServerTime.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public final class WSSessionAuthTimeResult {

    @SerializedName("time")
    String time;
}

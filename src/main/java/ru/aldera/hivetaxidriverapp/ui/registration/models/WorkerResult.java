/*
 * Gson model of the worker id returned by a server call.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

public class WorkerResult {
    @SerializedName("workerId")
    public long workerId;
}

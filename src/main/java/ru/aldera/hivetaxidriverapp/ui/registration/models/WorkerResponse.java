/*
 * Gson response holding a worker result or a server error.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class WorkerResponse {
    @SerializedName("result")
    public WorkerResult result;

    @SerializedName("error")
    public ServerError error;
}

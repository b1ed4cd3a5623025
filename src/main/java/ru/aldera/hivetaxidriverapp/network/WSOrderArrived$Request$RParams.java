package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * The order id goes out under the JSON key id.
 */
public class WSOrderArrived$Request$RParams extends WSRequest.Params {
    @SerializedName("id")
    long id;
    public WSOrderArrived$Request$RParams(long id) {
        this.id = id;
    }
}

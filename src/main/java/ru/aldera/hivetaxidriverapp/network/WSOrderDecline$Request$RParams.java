package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * The declined order id goes out under the JSON key id.
 */
public class WSOrderDecline$Request$RParams extends WSRequest.Params {
    @SerializedName("id")
    long id;
    public WSOrderDecline$Request$RParams(long id) {
        this.id = id;
    }
}

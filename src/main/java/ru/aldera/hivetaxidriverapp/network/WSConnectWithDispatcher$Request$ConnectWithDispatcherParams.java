package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Params for the connect call, sent as the JSON field contactId.
 */
public class WSConnectWithDispatcher$Request$ConnectWithDispatcherParams extends WSRequest.Params {

    @SerializedName("contactId")
    public long contactId;
}

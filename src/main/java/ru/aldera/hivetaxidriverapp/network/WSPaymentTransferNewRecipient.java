/*
 * Recipient of a new transfer as the server reports it: callsign and name.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public final class WSPaymentTransferNewRecipient {

    @SerializedName("callsign")
    public long callsign;
    @SerializedName("name")
    public String name;
}

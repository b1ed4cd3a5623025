/*
 * Gson model of the result object in a Payment.transfer.new reply: the transfer id, its amount and
 * the recipient.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public final class WSPaymentTransferNew$Result {

    @SerializedName("transferId")
    public String transferId;
    @SerializedName("amount")
    public Float amount;
    @SerializedName("recipient")
    public WSPaymentTransferNewRecipient recipient;
}

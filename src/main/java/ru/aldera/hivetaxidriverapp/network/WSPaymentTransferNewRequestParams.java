/*
 * Immutable params for Payment.transfer.new.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

final class WSPaymentTransferNewRequestParams extends WSRequestParams {

    @SerializedName("callsign")
    final long callsign;
    /**
     * A primitive float, so unlike the Qiwi params no string parsing happens here.
     */
    @SerializedName("amount")
    final float amount;

    WSPaymentTransferNewRequestParams(long callsign, float amount) {
        this.callsign = callsign;
        this.amount = amount;
    }
}

/*
 * Serializes the id of the transfer to confirm under the JSON key transferId.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

class WSPaymentTransferConfirmRequestParams extends WSRequestParams {

    @SerializedName("transferId")
    final String transferId;

    WSPaymentTransferConfirmRequestParams(String transferId) {
        this.transferId = transferId;
    }
}

/*
 * Gson body for the toPerson call.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSPaymentQiwiRequestParams extends WSRequestParams {

    @SerializedName("phone")
    public String phone;
    @SerializedName("amount")
    public int amount;

    public WSPaymentQiwiRequestParams(String phone, String amount) {
        this.phone = phone;
        // Integer.parseInt turns "150" into 150 but throws on "150.5" or an empty string, so
        // nothing gets sent.
        this.amount = Integer.parseInt(amount);
    }
}

/*
 * Gson params for the toOrg call.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

class WSPaymentQiwiWalletToOrgRequestParams extends WSRequestParams {

    @SerializedName("phone")
    final String phone;
    @SerializedName("amount")
    final Float amount;

    WSPaymentQiwiWalletToOrgRequestParams(String phone, String amount) {
        this.phone = phone;
        // Unlike the toPerson params, a fractional amount parses here: "150.5" becomes 150.5f.
        // Non-numeric text throws NumberFormatException.
        this.amount = Float.parseFloat(amount);
    }
}

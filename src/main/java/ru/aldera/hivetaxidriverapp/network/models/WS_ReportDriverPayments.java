/*
 * Gson model of one payment: date stays an unparsed string, and amount is a primitive float, so a
 * missing amount reads as 0.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One payment of Report.payments.
 */
public class WS_ReportDriverPayments {
    @SerializedName("date")
    public String date;
    @SerializedName("amount")
    public float amount;
    @SerializedName("comment")
    public String comment;
}

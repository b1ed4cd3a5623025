package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One line of a re-estimated order check.
 */
public class ResultCheckItem {
    @SerializedName("title")
    public String title;
    @SerializedName("cost")
    public BigDecimal cost;
}

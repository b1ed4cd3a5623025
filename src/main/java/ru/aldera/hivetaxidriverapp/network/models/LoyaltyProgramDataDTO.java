package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Client loyalty program of an order: its discount, "fixed" or "percent".
 */
public class LoyaltyProgramDataDTO {
    @SerializedName("discount")
    public Discount discount;

    public static class Discount {
        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public BigDecimal value;
    }
}

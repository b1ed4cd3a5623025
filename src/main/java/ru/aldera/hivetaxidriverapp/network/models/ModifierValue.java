package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Order cost modifier: type "add" or "multiply" with its value.
 */
public class ModifierValue {
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public BigDecimal value;
}

package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of Order.reestimate: the price the client would pay for the order as it stands.
 */
public class WS_OrderReestimate {
    @SerializedName("toPay")
    public BigDecimal toPay;
    @SerializedName("total")
    public BigDecimal total;
    @SerializedName("usedBonuses")
    public BigDecimal usedBonuses;
    @SerializedName("check")
    public List<ResultCheckItem> check;
}

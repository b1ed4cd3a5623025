/*
 * Gson model of a driver plan, also constructible from plain values whose parameter order matches
 * the field order.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A driver plan (DriverPlans.getList). timeBoundary is an ISO period.
 */
public class WS_DriverPlanInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("cost")
    public BigDecimal cost;
    @SerializedName("timeBoundary")
    public String timeBoundary;
    /**
     * Boxed Integer, so an absent orderCountBoundary stays null rather than 0; cost as BigDecimal
     * keeps the exact amount.
     */
    @SerializedName("orderCountBoundary")
    public Integer orderCountBoundary;

    /**
     * Parameters mirror the driverPlan fields of WS_ActivationInfo one for one.
     */
    public WS_DriverPlanInfo(String id, String name, String description, BigDecimal cost,
                             String timeBoundary, Integer orderCountBoundary) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.cost = cost;
        this.timeBoundary = timeBoundary;
        this.orderCountBoundary = orderCountBoundary;
    }
}

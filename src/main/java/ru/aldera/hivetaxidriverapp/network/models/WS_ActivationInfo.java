package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The driver's active plan (DriverPlans.getActive, DriverPlans.activated push).
 */
public class WS_ActivationInfo {
    @SerializedName("activationId")
    public String activationId;
    @SerializedName("driverPlanId")
    public String driverPlanId;
    @SerializedName("driverPlanName")
    public String driverPlanName;
    @SerializedName("driverPlanDescription")
    public String driverPlanDescription;
    @SerializedName("driverPlanCost")
    public BigDecimal driverPlanCost;
    @SerializedName("driverPlanTimeBoundary")
    public String driverPlanTimeBoundary;
    @SerializedName("driverPlanOrderCountBoundary")
    public Integer driverPlanOrderCountBoundary;

    /**
     * An activation of a plan belongs in the plans list even when the list lacks that plan.
     */
    public boolean isEnabledAddList() {
        return activationId != null && driverPlanId != null;
    }
}

/*
 * Gson holder for a reply whose active plan sits under "plan".
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of DriverPlans.getActive.
 */
public class WS_ActivationInfoOption {
    @SerializedName("plan")
    public WS_ActivationInfo plan;
}

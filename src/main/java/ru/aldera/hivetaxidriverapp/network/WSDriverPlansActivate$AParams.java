package ru.aldera.hivetaxidriverapp.network;

/**
 * Params for DriverPlans.activate. With no SerializedName, the JSON key is the field name.
 */
public class WSDriverPlansActivate$AParams extends WSRequest.Params {
    public String driverPlanId;
}

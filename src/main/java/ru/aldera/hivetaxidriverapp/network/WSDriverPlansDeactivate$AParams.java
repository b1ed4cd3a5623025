package ru.aldera.hivetaxidriverapp.network;

/**
 * Params for DriverPlans.deactivate. The JSON key is the field name.
 */
public class WSDriverPlansDeactivate$AParams extends WSRequest.Params {
    public String activationId;
}

package ru.aldera.hivetaxidriverapp.network;

public class WSDriverPlansActivate$Request extends WSRequest {
    /**
     * Wraps planId in activation params. Replies go to WSDriverPlansActivate.
     */
    public WSDriverPlansActivate$Request(String planId) {
        super("DriverPlans.activate");

        params = new WSDriverPlansActivate$AParams();
        ((WSDriverPlansActivate$AParams) params).driverPlanId = planId;
    }

    @Override public Class getHandlerClass() {
        return WSDriverPlansActivate.class;
    }
}

package ru.aldera.hivetaxidriverapp.network;

public class WSDriverPlansDeactivate$Request extends WSRequest {
    /**
     * Sends an activation id, not a plan id, to DriverPlans.deactivate.
     */
    public WSDriverPlansDeactivate$Request(String id) {
        super("DriverPlans.deactivate");

        params = new WSDriverPlansDeactivate$AParams();
        ((WSDriverPlansDeactivate$AParams)params).activationId = id;
    }

    @Override public Class getHandlerClass() {
        return WSDriverPlansDeactivate.class;
    }
}

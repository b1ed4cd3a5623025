package ru.aldera.hivetaxidriverapp.network;

final public class WSDriverPlansList$Request extends WSRequest {
    /**
     * DriverPlans.getList takes no params. Replies are parsed into WSDriverPlansList.
     */
    public WSDriverPlansList$Request(){
        super("DriverPlans.getList");
    }

    @Override public Class getHandlerClass() {
        return WSDriverPlansList.class;
    }
}

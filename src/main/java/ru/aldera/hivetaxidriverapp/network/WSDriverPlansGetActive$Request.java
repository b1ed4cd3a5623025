package ru.aldera.hivetaxidriverapp.network;

final public class WSDriverPlansGetActive$Request extends WSRequest {
    /**
     * Carries no params. Replies go to WSDriverPlansGetActive.
     */
    public WSDriverPlansGetActive$Request(){
        super("DriverPlans.getActive");
    }

    @Override public Class getHandlerClass() {
        return WSDriverPlansGetActive.class;
    }
}

package ru.aldera.hivetaxidriverapp.network;

public class WSOrderArrived$Request extends WSRequest {
    /**
     * Reports arrival for one order. Replies go to WSOrderArrived.
     */
    public WSOrderArrived$Request(long orderId) {
        super("Order.arrived");

        params = new WSOrderArrived$Request$RParams(orderId);
    }

    @Override public Class getHandlerClass() {
        return WSOrderArrived.class;
    }
}

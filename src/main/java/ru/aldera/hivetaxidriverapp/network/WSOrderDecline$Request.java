package ru.aldera.hivetaxidriverapp.network;

public class WSOrderDecline$Request extends WSRequest {
    /**
     * Declines one order. Replies go to WSOrderDecline.
     */
    public WSOrderDecline$Request(long orderId) {
        super("Order.decline");

        params = new WSOrderDecline$Request$RParams(orderId);
    }

    @Override public Class getHandlerClass() {
        return WSOrderDecline.class;
    }
}

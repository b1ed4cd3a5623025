/*
 * Sends Order.underway for an order id and handles its reply. request() hands a Request with
 * RParams to the connector, and handle() posts the hide-progress event and, on success, a status
 * result event.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

/**
 * Reports that the client is aboard and the trip begins.
 */
public final class WSOrderUnderway extends WSMessage {

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null)
            App.instance.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
    }

    public static final class Request extends WSRequest {
        public Request(long orderId) {
            super("Order.underway");
            this.params = new RParams(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderUnderway.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        /**
         * Sent as "id".
         */
        @SerializedName("id")
        final long orderId;

        RParams(long orderId) {
            this.orderId = orderId;
        }
    }
}

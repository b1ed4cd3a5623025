/*
 * Sends Order.tryTake for an order id. The Request wraps RParams and names this class for the
 * reply, whose handle() posts the hide-progress event first and BusOrderTryTake only when error is
 * null.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderTryTake;

/**
 * Asks to take an order from the list.
 */
public final class WSOrderTryTake extends WSMessage {

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        // BusOrderTryTake is built with no arguments, so the event signals success only and
        // carries no reply data.
        if (error == null)
            App.instance.getBus().post(new BusOrderTryTake());
    }

    public static final class Request extends WSRequest {
        public Request(long orderId) {
            super("Order.tryTake");
            this.params = new RParams(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderTryTake.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        /**
         * Gson writes this field under "id", not "orderId".
         */
        @SerializedName("id")
        final long orderId;

        RParams(long orderId) {
            this.orderId = orderId;
        }
    }
}

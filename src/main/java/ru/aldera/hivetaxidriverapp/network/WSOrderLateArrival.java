/*
 * Sends Order.lateArrival with an order id and a delay in minutes, and reads the reply into this
 * same class. request() wraps the values in RParams inside a Request and hands it to the WebSocket
 * connector. getHandlerClass() names this class as the reply type, whose handle() then posts the
 * bus events.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;

/**
 * Tells the dispatcher how many minutes late the driver will arrive.
 */
public final class WSOrderLateArrival extends WSMessage {

    public static void request(long orderId, long minutes) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId, minutes));
    }

    @Override
    public void handle() {
        // Posted before super.handle() and before the error check, so the hide-progress event goes
        // out on both success and failure.
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null)
            App.instance.getBus().post(new BusOrderLateArrival());
    }

    public static final class Request extends WSRequest {
        public Request(long orderId, long minutes) {
            super("Order.lateArrival");
            this.params = new RParams(orderId, minutes);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderLateArrival.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        /**
         * Gson writes orderId under the key "id", so request(42, 10) sends params
         * {"id":42,"minutes":10}.
         */
        @SerializedName("id")
        final long orderId;
        @SerializedName("minutes")
        final long minutes;

        RParams(long orderId, long minutes) {
            this.orderId = orderId;
            this.minutes = minutes;
        }
    }
}

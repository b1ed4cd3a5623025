/*
 * Sends Orders.submit with a tariff id, option ids and route points, and posts BusOrdersSubmit
 * when the reply has no error. Unlike most order calls here, handle() posts no hide-progress
 * event, on success or failure. The Request wraps RParams, whose fields Gson writes as "tariffId",
 * "options" and "route".
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;

/**
 * Creates an order the driver took on the street: tariff, options and route.
 */
public final class WSOrdersSubmit extends WSMessage {

    public static void request(long tariffId, List<Long> optionIds, List<WS_FreeRideRoute> route) {
        ServiceLocator.getWsConnector().sendRequest(new Request(tariffId, optionIds, route));
    }

    @Override
    public void handle() {
        super.handle();
        // An error reply stops here, so BusOrdersSubmit is posted only for a reply without error.
        if (error != null) return;

        App.instance.getBus().post(new BusOrdersSubmit());
    }

    public static final class Request extends WSRequest {
        public Request(long tariffId, List<Long> optionIds, List<WS_FreeRideRoute> route) {
            super("Orders.submit");
            this.params = new RParams(tariffId, optionIds, route);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrdersSubmit.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        @SerializedName("tariffId")
        final long tariffId;
        @SerializedName("options")
        final List<Long> options;
        @SerializedName("route")
        final List<WS_FreeRideRoute> route;

        RParams(long tariffId, List<Long> options, List<WS_FreeRideRoute> route) {
            this.tariffId = tariffId;
            // Both lists are stored by reference, so changing them before the request is
            // serialized changes what is sent.
            this.options = options;
            this.route = route;
        }
    }
}

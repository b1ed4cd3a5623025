/*
 * Sends Order.reestimate, method version "2.1", with the order id, two tariff states and a cost
 * correction, and reads the reply's "result" into a WS_OrderReestimate. handle() posts the
 * hide-progress event first, then forwards the result on the bus only when error is null.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusWSOrderReestimate;
import ru.aldera.hivetaxidriverapp.d.TariffState;
import ru.aldera.hivetaxidriverapp.network.models.WS_OrderReestimate;

/**
 * Asks what the client would pay if the order were completed now; sends what Order.complete
 * sends.
 */
public final class WSOrderReestimate extends WSMessage {

    public static void request(long orderId, TariffState ride, TariffState rideCont, BigDecimal correction) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId, ride, rideCont, correction));
    }

    @SerializedName("result")
    WS_OrderReestimate result;

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        // The early return means BusWSOrderReestimate subscribers see only replies without error;
        // result is passed on as read, even if null.
        if (error != null) return;

        App.instance.getBus().post(new BusWSOrderReestimate(result));
    }

    public static final class Request extends WSRequest {
        public Request(long orderId, TariffState ride, TariffState rideCont, BigDecimal correction) {
            super("Order.reestimate", "2.1");
            // Reuses the params class of Order.complete, so both calls serialize the same fields
            // for the same arguments.
            this.params = new WSOrderComplete$Request$RParams(orderId, ride, rideCont, correction);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderReestimate.class;
        }
    }
}

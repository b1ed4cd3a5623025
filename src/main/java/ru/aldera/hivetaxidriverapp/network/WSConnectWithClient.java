/*
 * Sends CTI.call.connectClient for an order id; a reply without error shows a toast through
 * BusShowToast saying the request was sent, and an error reply shows nothing beyond what
 * super.handle does.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;

/**
 * Asks the dispatcher to connect the driver with the client of an order by phone.
 */
public final class WSConnectWithClient extends WSMessage {

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId));
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            // The toast text is read from the app's string resources when the reply is handled,
            // not when the request is made.
            App.instance.getBus().post(new BusShowToast(App.instance.getString(R.string.disp_connection_request_sent)));
        }
    }

    public static final class Request extends WSRequest {
        public Request(long orderId) {
            super("CTI.call.connectClient");
            this.params = new RParams(orderId);
        }

        @Override
        public Class getHandlerClass() {
            return WSConnectWithClient.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        @SerializedName("orderId")
        final long orderId;

        RParams(long orderId) {
            this.orderId = orderId;
        }
    }
}

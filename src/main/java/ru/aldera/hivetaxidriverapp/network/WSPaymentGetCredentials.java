/*
 * Sends Payment.getCredentials with no parameters and reads the reply's "result" into Payments, a
 * list of strings under "values". handle() posts the hide-progress event first, then, only without
 * an error, a PaymentCredentialsCome event carrying that Payments object.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;

/**
 * The Qiwi wallet phones bound to the driver.
 */
public final class WSPaymentGetCredentials extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new Request());
    }

    @SerializedName("result")
    Payments result;

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error != null) return;

        // result goes out as read, so a reply lacking "result" passes null to subscribers.
        App.instance.getBus().post(new PaymentCredentialsCome(result));
    }

    public static class Payments {
        @SerializedName("values")
        public List<String> values;
    }

    public static final class Request extends WSRequest {
        /**
         * Only the method name is set; this constructor assigns no params.
         */
        public Request() {
            super("Payment.getCredentials");
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentGetCredentials.class;
        }
    }
}

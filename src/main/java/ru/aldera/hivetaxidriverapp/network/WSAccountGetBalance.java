/*
 * Sends Account.getBalance through the connector; the connector later deserializes the reply into
 * this class and runs handle on the main thread, which stores the balance in the app state and
 * posts BusDriverBalanceChanged.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;

/**
 * Asks the driver's account balance and keeps it in DriverState.balance.
 */
public final class WSAccountGetBalance extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new Request());
    }

    @SerializedName("result")
    Result result;

    @Override
    public void handle() {
        super.handle();
        // An error, or a reply without result, leaves the stored balance as it was and posts
        // nothing.
        if (error != null || result == null) return;

        ServiceLocator.getAppState().balance = result.balance;
        App.instance.getBus().post(new BusDriverBalanceChanged());
    }

    static final class Result {
        @SerializedName("balance")
        float balance;
    }

    public static final class Request extends WSRequest {
        public Request() {
            super("Account.getBalance");
        }

        @Override
        public Class getHandlerClass() {
            return WSAccountGetBalance.class;
        }
    }
}

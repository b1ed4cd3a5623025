/*
 * Applies a server account update to the shared driver state and announces the change. Gson fills
 * the nested AccountUpdate from the message. handle copies only the balance and then posts
 * BusDriverBalanceChanged.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

/**
 * Gson fills params from the "params" key. handle keeps the new balance in DriverState.balance.
 */
public final class WSMethodAccountUpdate extends WSMessage {

    @SuppressWarnings("UnusedDeclaration")
    static class AccountUpdate {
        long accountId;
        float balance;
        float amount;
        int seq;
        String date;
        boolean withdrawal;

        private AccountUpdate() {
        }
    }

    @SerializedName("params")
    AccountUpdate params;

    @Override
    public void handle() {
        super.handle();
        // A message without params changes nothing and posts no event.
        if (params == null) return;
        ServiceLocator.getAppState().balance = params.balance;
        // The event goes out after the balance is written, so subscribers that read the app state
        // see the new value.
        App.instance.getBus().post(new BusDriverBalanceChanged());
    }
}

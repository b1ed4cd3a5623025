package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.WSMessage;

/**
 * Gson fills params from the "params" key. handle adds nothing to the base-class handling.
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
    }
}

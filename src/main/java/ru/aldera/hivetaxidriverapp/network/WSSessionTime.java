/*
 * Standalone server time sync. It sends Session.time and, when the reply carries a result, stores
 * the time in settings; unlike WSSessionAuthTime, it starts no authentication.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class WSSessionTime extends WSMessage {

    @SerializedName("result")
    WSSessionTimeResult result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionTimeRequest());
    }

    @Override
    public void handle() {
        super.handle();
        if (result == null) return;

        ServiceLocator.getAppState().settings.setServerTime(result.time);
    }
}

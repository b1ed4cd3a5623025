/*
 * First step of the auth chain. It asks for the server time and stores it in settings if the reply
 * has a result. It then always sends the Session.auth request, even after an error.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class WSSessionAuthTime extends WSMessage {

    @SerializedName("result")
    WSSessionAuthTimeResult result;

    public static void request() {
        WSConnector wsConnector = ServiceLocator.getWsConnector();
        wsConnector.sendRequest(new WSSessionAuthTimeRequest());
    }

    @Override
    public void handle() {
        super.handle();
        if (result != null) {
            ServiceLocator.getAppState().settings.setServerTime(result.time);
        }
        WSSessionAuth2.request();
    }
}

package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Reply handler for plan deactivation. It only logs and posts no bus event, with or without an
 * error.
 */
public class WSDriverPlansDeactivate extends WSMessage {
    public static void request(String activationId) {
        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansDeactivate$Request(activationId));
    }

    @Override
    public void handle() {
        super.handle();
        if (error != null) {
            Log.d("WPlansTest", "errorWSDriverPlansDeactivate = " + new Gson().toJson(error));

            return;
        } else
            Log.d("WPlansTest", "WSDriverPlansDeactivate = ");
    }

}

package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivate;

/**
 * Reply handler for plan activation. The string result is posted on the bus only when no error
 * came back.
 */
public class WSDriverPlansActivate extends WSMessage {
    @SerializedName("result")
    String result;

    public static void request(String planId) {
        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansActivate$Request(planId));
    }

    @Override
    public void handle() {
        super.handle();
        // On error the base handler has already reacted, so this only logs and returns.
        if (error != null) {
            Log.d("WPlansTest", "errorWSDriverPlansActivate = " + new Gson().toJson(error));

            return;
        } else
            Log.d("WPlansTest", "WSDriverPlansActivate = " + new Gson().toJson(result));

        App.instance.getBus().post(new BusDriverPlansActivate(result));
    }
}

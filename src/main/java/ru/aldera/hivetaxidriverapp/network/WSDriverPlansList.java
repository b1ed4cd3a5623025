package ru.aldera.hivetaxidriverapp.network;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public class WSDriverPlansList extends WSMessage {
    @SerializedName("result")
    List<WS_DriverPlanInfo> result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansList$Request());
    }


    @Override
    public void handle() {
        // Progress is hidden first, so it clears even when the reply carries an error.
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error != null) {
            // Errors are also sent to Crashlytics as a non-fatal exception, and no plan-list event
            // is posted.
            Crashlytics.logException(new RuntimeException("errorWSDriverPlansList = " + new Gson().toJson(error)));


            return;
        }

        // result is posted as received and may be null if the reply omits it.
        App.instance.getBus().post(new BusUpdateDriverPlansList(result));
    }


}

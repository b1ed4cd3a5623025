/*
 * Fetches the list of taxi stands with "TaxiStands.get" and publishes it on the app bus as a
 * BusGotStandsList event.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public final class WSStandsGet extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector()
                .sendRequest(new Request());
    }

    /**
     * This is filled from the reply's "result" array when the message is deserialized, and only
     * handle reads it.
     */
    @SerializedName("result")
    ArrayList<WS_TaxiStand> result;

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        // On error the list is not posted, so subscribers get only successful results. The
        // progress indicator is hidden in both cases.
        if (error != null) return;

        App.instance.getBus().post(new BusGotStandsList(result));
    }

    public static final class Request extends WSRequest {
        public Request() {
            super("TaxiStands.get");
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsGet.class;
        }
    }

}

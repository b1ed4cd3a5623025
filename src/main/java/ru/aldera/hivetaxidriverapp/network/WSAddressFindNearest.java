/*
 * Sends Address.findNearest with a latitude and longitude and, for a reply without error, posts
 * the returned address list as BusAddressFindNearest; the connector runs handle on the main
 * thread.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * The dispatcher's addresses nearest to a point (empty when it knows none there).
 */
public final class WSAddressFindNearest extends WSMessage {

    public static void request(double lat, double lon) {
        ServiceLocator.getWsConnector().sendRequest(new Request(lat, lon));
    }

    @SerializedName("result")
    List<WS_Address> result;

    @Override
    public void handle() {
        super.handle();
        // An error reply posts nothing; a reply without result would post a null list rather than
        // an empty one.
        if (error != null) return;

        App.instance.getBus().post(new BusAddressFindNearest(result));
    }

    public static final class Request extends WSRequest {
        public Request(double lat, double lon) {
            super("Address.findNearest");
            this.params = new RParams(lat, lon);
        }

        @Override
        public Class getHandlerClass() {
            return WSAddressFindNearest.class;
        }
    }

    /**
     * lat and lon go out as plain JSON numbers under these names.
     */
    static final class RParams extends WSRequest.Params {
        @SerializedName("lat")
        final double lat;
        @SerializedName("lon")
        final double lon;

        RParams(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}

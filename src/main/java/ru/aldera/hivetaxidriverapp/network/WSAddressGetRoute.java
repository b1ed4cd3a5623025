/*
 * Sends Address.getRoute with an ordered list of GPS points and posts the route parts of a reply
 * without error as BusResultWSAddressGetRoute.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusResultWSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.network.rest.modern.GpsPosition;

/**
 * Route through the given points, one part per leg.
 */
public final class WSAddressGetRoute extends WSMessage {

    public static void request(List<GpsPosition> points) {
        ServiceLocator.getWsConnector().sendRequest(new Request(points));
    }

    @SerializedName("result")
    List<WS_RoutePartInfo> result;

    @Override
    public void handle() {
        super.handle();
        // Errors end here with no event; only a reply without error reaches subscribers.
        if (error != null) return;

        App.instance.getBus().post(new BusResultWSAddressGetRoute(result));
    }

    public static final class Request extends WSRequest {
        public Request(List<GpsPosition> points) {
            super("Address.getRoute");
            this.params = new RParams(points);
        }

        @Override
        public Class getHandlerClass() {
            return WSAddressGetRoute.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        /**
         * The list is held by reference; a request queued until sign-in is serialized only when it
         * is sent, so changing the list before then changes what goes out.
         */
        @SerializedName("points")
        final List<GpsPosition> points;

        RParams(List<GpsPosition> points) {
            this.points = points;
        }
    }
}

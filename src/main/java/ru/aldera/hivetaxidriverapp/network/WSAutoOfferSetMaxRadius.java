package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.radar.OptionGroup;

/**
 * Tells the dispatcher the radius (m) within which orders are offered automatically: the radar
 * distance while the radar is on, none while it is off.
 */
public final class WSAutoOfferSetMaxRadius extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new Request());
    }

    public static final class Request extends WSRequest {
        public Request() {
            super("AutoOffer.setMaxRadius");
            OptionGroup group = ServiceLocator.getAppState().preferences.load();
            this.params = new RParams(group.enabled ? (int) group.getDistance() : null);
        }

        @Override
        public Class getHandlerClass() {
            return WSAutoOfferSetMaxRadius.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        @SerializedName("radius")
        final Integer radius;

        RParams(Integer radius) {
            this.radius = radius;
        }
    }
}

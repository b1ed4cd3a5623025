/*
 * Sends Order.offer.decline for an offer id. request() puts the id into RParams under the key
 * "offerId", wraps it in a Request and passes it to the connector, and getHandlerClass() routes
 * the reply to this class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

/**
 * Declines an offered order; the dispatcher ends the offer.
 */
public final class WSOrderOfferDecline extends WSMessage {

    public static void request(String offerId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(offerId));
    }

    @Override
    public void handle() {
        // Unconditional and ahead of super.handle(), so a declined offer and a failed call both
        // hide the progress, and nothing else is posted.
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
    }

    public static final class Request extends WSRequest {
        public Request(String offerId) {
            super("Order.offer.decline");
            this.params = new RParams(offerId);
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderOfferDecline.class;
        }
    }

    static final class RParams extends WSRequest.Params {
        @SerializedName("offerId")
        final String offerId;

        RParams(String offerId) {
            this.offerId = offerId;
        }
    }
}

/*
 * Handles the server notice that an order offer expired. handle clears the active order in the
 * store unconditionally. Only when the message carries no error does it post
 * BusUpdateOrderStatusResult with a null first argument and 0L. The offerId in params is parsed
 * but not read.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOrderOfferExpired extends WSMessage {
    /* Service */

    static class Params {
        @SerializedName("offerId")
        String offerId;
    }

    /* Params */
    @SuppressWarnings("UnusedDeclaration")
    @SerializedName("params")
    WSMethodOrderOfferExpired.Params params;

    /* Constructors */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOrderOfferExpired() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        //noinspection ConstantConditions
        ServiceLocator.getAppState().orders.clearActiveOrder();

        if (error != null)
            return;

        // Posted only on success.
        App.instance.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
    }
}

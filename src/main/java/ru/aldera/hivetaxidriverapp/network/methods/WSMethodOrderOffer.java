/*
 * Receives an order offer, stores it and brings the work screen forward to show it. handle merges
 * the WS_Order into the order store with type 3. It then records the offer id and the expiry time
 * parsed from ttl, and computes the milliseconds left. Last, it launches ActivityWork with the
 * SHOW_OFFER_ORDER action and the order id. If the order store returns null, the offer is dropped.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public final class WSMethodOrderOffer extends WSMessage {
    /* WebSocket service */

    final static class Params {
        @SerializedName("order")
        WS_Order order;

        @SerializedName("offerId")
        String offerId;

        @SerializedName("ttl")
        String ttl;
    }

    /* Params */
    @SuppressWarnings("UnusedDeclaration")
    @SerializedName("params")
    WSMethodOrderOffer.Params params;

    /* Constructors */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOrderOffer() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        WS_Order wsOrder = params.order;

        // A null result ends handling, so no offer fields are set and no screen opens.
        Order order = ServiceLocator.getAppState().orders.applyOrder(wsOrder, 3);
        if (order == null) {
            return;
        }

        // The offer id is kept in offerId so later replies can refer to the offer.
        order.offerId = params.offerId;
        // offerExpiresAt holds the offer expiry in epoch millis, parsed from ttl.
        order.offerExpiresAt = ServiceLocator.getAppState().settings
                .parseDateTime2(params.ttl).getMillis();
        // Example: offerExpiresAt 1,000,030,000 and current time 1,000,000,000 give 30000 ms left;
        // the difference is narrowed to int.
        order.offerMillisLeft = (int) (order.offerExpiresAt - ServiceLocator.getAppState().settings.getCurrentTime());

        // The activity receives the order id as the "orderId" extra under the SHOW_OFFER_ORDER
        // action.
        Intent intent = new Intent(App.instance, ActivityWork.class);
        intent.setAction("SHOW_OFFER_ORDER");
        intent.putExtra("orderId", order.orderId);
        // FLAG_ACTIVITY_CLEAR_TOP brings a running ActivityWork to the top and clears the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }
}

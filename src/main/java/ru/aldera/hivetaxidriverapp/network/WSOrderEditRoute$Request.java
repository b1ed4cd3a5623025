package ru.aldera.hivetaxidriverapp.network;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class WSOrderEditRoute$Request extends WSRequest {
    /**
     * Sends the order id and new route. Replies go to WSOrderEditRoute.
     */
    public WSOrderEditRoute$Request( long orderId, List<WS_Address> route  ) {
        super("Order.editRoute");

        params = new WSOrderEditRoute$Request$AParams(orderId, route);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderEditRoute.class;
    }
}

/*
 * Pairs a WS_Order, held by reference, with a long requestId; both fields are public and
 * reassignable.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

public class BusPaymentDetailsCome {
    public WS_Order order;
    public long requestId;

    public BusPaymentDetailsCome(WS_Order order, long requestId) {
        this.order = order;
        this.requestId = requestId;
    }
}

/*
 * Bus event carrying an order id and an order type, both fixed at construction.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusWishShowOrder {
    public final long orderId;
    public final int orderType;

    public BusWishShowOrder(long orderId, int orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }
}

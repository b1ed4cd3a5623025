/*
 * Bus event carrying only an order type, fixed at construction.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusWishShowOrderList {
    public final int orderType;

    public BusWishShowOrderList(int orderType) {
        this.orderType = orderType;
    }
}

/*
 * Pairs a String named ignored with a long orderId; both are final and unchecked.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUpdateOrderStatusResult {
    public final String ignored;
    public final long orderId;

    public BusUpdateOrderStatusResult(String ignored, long orderId) {
        this.ignored = ignored;
        this.orderId = orderId;
    }
}

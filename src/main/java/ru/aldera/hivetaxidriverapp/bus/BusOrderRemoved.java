/*
 * Carries a long order id, a finishRequested flag and an int channel; all three are public,
 * mutable and unvalidated.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrderRemoved {
    public long orderId;
    public boolean finishRequested;
    public int channel;

    public BusOrderRemoved(long orderId, boolean finishRequested, int channel) {
        this.orderId = orderId;
        this.finishRequested = finishRequested;
        this.channel = channel;
    }
}

/*
 * Bus event wrapping one WS_OrderReestimate model; the constructor stores the given reference
 * without copying it.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_OrderReestimate;

public final class BusWSOrderReestimate {
    public final WS_OrderReestimate wsOrderReestimate;

    public BusWSOrderReestimate(WS_OrderReestimate wsOrderReestimate) {
        this.wsOrderReestimate = wsOrderReestimate;
    }
}

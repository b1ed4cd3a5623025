/*
 * Bundles an Order, an onlyIdle flag and two TariffState values. Both TariffState parameters share
 * one type, so swapping theRide and rideCont at a call site compiles silently.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.d.TariffState;

public class BusOrderReestimated {
    public Order order;
    public boolean onlyIdle;
    public TariffState theRide;
    public TariffState rideCont;

    public BusOrderReestimated(Order order, boolean onlyIdle, TariffState theRide, TariffState rideCont) {
        this.order = order;
        this.onlyIdle = onlyIdle;
        this.theRide = theRide;
        this.rideCont = rideCont;
    }
}

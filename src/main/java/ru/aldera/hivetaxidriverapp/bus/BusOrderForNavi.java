/*
 * Wraps one Order in the field item, held by reference and not copied.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.order.Order;

public class BusOrderForNavi {
    public Order item;

    public BusOrderForNavi(Order item) {
        this.item = item;
    }
}

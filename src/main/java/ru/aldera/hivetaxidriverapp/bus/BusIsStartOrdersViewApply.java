/*
 * Holds a single boolean status in a public field that receivers may reassign.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusIsStartOrdersViewApply {
    public boolean status;

    public BusIsStartOrdersViewApply(boolean status) {
        this.status = status;
    }
}

/*
 * Stateless marker; its explicit no-argument constructor adds nothing beyond the default one.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusDriverBalanceChanged {
    public BusDriverBalanceChanged() {
    }
}

/*
 * Holds one boolean status in a public, reassignable field.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrderEditRoute {
    public boolean status;

    public BusOrderEditRoute(boolean status) {
        this.status = status;
    }
}

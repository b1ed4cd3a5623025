/*
 * Holds an int connection state code in a public field that stays reassignable.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusConnectionStateChanged {
    public int connectionState;

    public BusConnectionStateChanged(int connectionState) {
        this.connectionState = connectionState;
    }
}

/*
 * Carries an int key fixed at construction, with no range check.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusStopPlayRingtone {
    public final int key;

    public BusStopPlayRingtone(int key) {
        this.key = key;
    }
}

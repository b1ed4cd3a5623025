/*
 * Carries one int accuracy value, fixed at construction, with no range check.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusAccuracySensor {
    public final int accuracy;

    public BusAccuracySensor(int accuracy) {
        this.accuracy = accuracy;
    }
}

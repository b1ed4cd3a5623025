/*
 * Keeps distance and duration as two final Strings, set once in the constructor; null or
 * unparsable text is stored unchanged.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusResultRouteResponseStart {
    public final String distanceValue;
    public final String durationValue;

    public BusResultRouteResponseStart(String distanceValue, String durationValue) {
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
    }
}

/*
 * Holds distance and duration as Strings rather than numbers, so any parsing or unit handling is
 * left to the receiver.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusResultRouteResponse {
    public final String distanceValue;
    public final String durationValue;

    public BusResultRouteResponse(String distanceValue, String durationValue) {
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
    }
}

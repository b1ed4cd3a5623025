/*
 * Carries one boolean fakeGPS flag in a public field that can be reassigned.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusFakeGPS {
    public boolean fakeGPS;

    public BusFakeGPS(boolean fakeGPS) {
        this.fakeGPS = fakeGPS;
    }
}

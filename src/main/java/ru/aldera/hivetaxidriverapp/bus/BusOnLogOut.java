/*
 * Carries one message string; null or empty text is stored unchanged.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOnLogOut {
    public String message;

    public BusOnLogOut(String message) {
        this.message = message;
    }
}

/*
 * Carries one final message string; empty or null text passes through unchanged.
 */
package ru.aldera.hivetaxidriverapp.bus;

public final class BusUpdPopupMessage {
    public final String message;

    public BusUpdPopupMessage(String message) {
        this.message = message;
    }
}

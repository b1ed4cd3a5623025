/*
 * Carries an error message string, stored without checks in a public mutable field.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusErrorWSCarFleetNews {
    public String message;

    public BusErrorWSCarFleetNews(String message) {
        this.message = message;
    }
}

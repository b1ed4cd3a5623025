/*
 * Holds a body string behind a getter; the private final field cannot be reassigned.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusScript {
    private final String body;

    public String getBody() {
        return body;
    }

    public BusScript(String body) {
        this.body = body;
    }
}

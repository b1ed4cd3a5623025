/*
 * Carries one String result, stored as given in a public mutable field.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusDriverPlansActivate {

    public String result;
    public BusDriverPlansActivate(String result) {
        this.result = result;
    }
}

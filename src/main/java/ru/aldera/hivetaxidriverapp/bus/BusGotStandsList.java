/*
 * Wraps an ArrayList of WS_TaxiStand items; the caller's list itself is kept rather than copied,
 * so it may be null or change later.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public class BusGotStandsList {
    public ArrayList<WS_TaxiStand> list;

    public BusGotStandsList(ArrayList<WS_TaxiStand> list) {
        this.list = list;
    }
}

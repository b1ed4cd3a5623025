/*
 * Wraps a List of WS_ClientTariff results; the caller's list is shared rather than copied, so an
 * empty, null or later-modified list passes straight through.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

public class BusMethodOrdersGetTariffs {
    public List<WS_ClientTariff> result;

    public BusMethodOrdersGetTariffs(List<WS_ClientTariff> result) {
        this.result = result;
    }
}

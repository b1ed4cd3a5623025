/*
 * Wraps a list of WS_Address results, stored by reference and not copied, so a null or
 * later-changed list passes straight through.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public final class BusAddressFindAddress
{
    public final List<WS_Address> result;

    public BusAddressFindAddress(List<WS_Address> result)
    {
        this.result = result;
    }
}

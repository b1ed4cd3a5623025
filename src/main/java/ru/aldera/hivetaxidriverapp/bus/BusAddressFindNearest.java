/*
 * Holds a WS_Address list as given; the final field fixes the reference, but the list's contents
 * may still change or be empty.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public final class BusAddressFindNearest
{
    public final List<WS_Address> result;

    public BusAddressFindNearest(List<WS_Address> result)
    {
        this.result = result;
    }
}

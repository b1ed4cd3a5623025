/*
 * Wraps a List of WS_RoutePartInfo; the final field fixes the reference, but the list's contents
 * can still change.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;

public final class BusResultWSAddressGetRoute {
    public final List<WS_RoutePartInfo> result;

    public BusResultWSAddressGetRoute(List<WS_RoutePartInfo> result) {
        this.result = result;
    }
}

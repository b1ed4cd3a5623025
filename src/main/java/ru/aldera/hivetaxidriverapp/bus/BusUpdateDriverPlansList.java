/*
 * Wraps a List of WS_DriverPlanInfo; the final reference is fixed, yet the caller's list is shared
 * rather than copied.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public final class BusUpdateDriverPlansList {
    public final List<WS_DriverPlanInfo> result;

    public BusUpdateDriverPlansList(List<WS_DriverPlanInfo> result) {
        this.result = result;
    }
}

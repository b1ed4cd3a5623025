/*
 * Carries a Set of Long ids, shared with the caller rather than copied.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.Set;

public final class BusUpdateOrders {
    public final Set<Long> ids;

    public BusUpdateOrders(Set<Long> ids) {
        this.ids = ids;
    }
}

/*
 * Final class wrapping one WS_ActivationInfo by reference; it cannot be subclassed, yet its public
 * field stays reassignable after construction.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public final class BusDriverPlansDeactivated {
    public WS_ActivationInfo ws_activationInfo;

    public BusDriverPlansDeactivated(WS_ActivationInfo ws_activationInfo) {
        this.ws_activationInfo = ws_activationInfo;
    }
}

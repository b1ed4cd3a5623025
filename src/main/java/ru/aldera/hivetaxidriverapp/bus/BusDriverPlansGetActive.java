/*
 * Final class holding one WS_ActivationInfo reference in a non-final public field; a null value is
 * accepted.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public final class BusDriverPlansGetActive {
    public WS_ActivationInfo ws_activationInfo;

    public BusDriverPlansGetActive(WS_ActivationInfo ws_activationInfo) {
        this.ws_activationInfo = ws_activationInfo;
    }
}

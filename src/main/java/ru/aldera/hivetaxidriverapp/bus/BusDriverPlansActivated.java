/*
 * Wraps one WS_ActivationInfo object by reference; the field is public and can be reassigned after
 * construction.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public class BusDriverPlansActivated {

    public WS_ActivationInfo ws_activationInfo;
    public BusDriverPlansActivated(WS_ActivationInfo ws_activationInfo) {
        this.ws_activationInfo = ws_activationInfo;
    }
}

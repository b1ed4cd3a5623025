package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Carries a single address; null is stored without a check.
 */
public class BusFetchAddressIntentService {
    public WS_Address wsAddress;

    public BusFetchAddressIntentService(WS_Address wsAddress) {
        this.wsAddress = wsAddress;
    }
}

package ru.aldera.hivetaxidriverapp.bus;

import com.google.android.gms.maps.model.LatLng;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Carries a single address, null is stored without a check, and the point it was asked for.
 */
public class BusFetchAddressIntentService {
    public WS_Address wsAddress;
    public LatLng location;

    public BusFetchAddressIntentService(WS_Address wsAddress, LatLng location) {
        this.wsAddress = wsAddress;
        this.location = location;
    }
}

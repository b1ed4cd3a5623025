package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * A map screen that lists found addresses: MAddressAdapter hands it the picked address and reads
 * the typed search text to highlight it.
 */
public interface AddressPickListener {
    void onAddressPicked(WS_Address address);

    String getSearchQuery();
}

/*
 * Receives the final address of a ReverseGeocoder chain, either a provider result or the default
 * text.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public interface AddressCallback {
    void updUIAdressMapsYaGoogle(WS_Address wsAddress);
}

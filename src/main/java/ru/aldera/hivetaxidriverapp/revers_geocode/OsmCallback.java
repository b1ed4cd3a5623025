/*
 * Carries one OSM answer for a fixed point back to its ReverseGeocoder. A formatted address ends
 * the chain through onAddressResolved. A network failure, a null result, a missing address or
 * display name, or parts that formatOsmAddress rejects each call owner.resolve with the same
 * point, which tries the next configured provider or falls back to the default text.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.android.gms.maps.model.LatLng;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

// OSM reverse geocoding.
class OsmCallback implements Callback<OsmResult> {

    final ReverseGeocoder owner;
    final LatLng location;

    OsmCallback(ReverseGeocoder owner, LatLng location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void success(OsmResult osmResult, Response response) {
        onOsmResult(osmResult, response);

    }

    @Override
    public void failure(RetrofitError error) {
        owner.resolve(location);

    }

    public void onOsmResult(OsmResult osmResult, Response response) {
        if (osmResult == null) {
            owner.resolve(location);
        } else if (osmResult.address == null || osmResult.displayName == null) {
            owner.resolve(location);
        } else {
            String formatted = owner.formatOsmAddress(osmResult.address);

            if (formatted == null) {
                owner.resolve(location);
            } else {
                owner.onAddressResolved(new WS_Address(location, formatted));
            }
        }
    }
}

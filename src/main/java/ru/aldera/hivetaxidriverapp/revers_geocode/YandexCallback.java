/*
 * Carries one Yandex answer for a fixed point back to its ReverseGeocoder. The reply is walked
 * from the envelope down to the address component list. A null at any level, an empty list, a
 * network failure, or an address that formatYandexAddress rejects each call owner.resolve with the
 * same point, which moves on to the next provider. Only a formatted street and house reaches
 * onAddressResolved.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

// Yandex reverse geocoding.
class YandexCallback implements Callback<YandexEnvelope> {

    final ReverseGeocoder owner;
    final LatLng location;

    YandexCallback(ReverseGeocoder owner, LatLng location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void success(YandexEnvelope yandexEnvelope, Response response) {
        onYandexResult(yandexEnvelope, response);
    }

    @Override
    public void failure(RetrofitError error) {
        owner.resolve(location);

    }

    /**
     * Each check returns right after owner.resolve, so one reply never starts two further lookups
     * or also delivers an address.
     */
    public void onYandexResult(YandexEnvelope yandexEnvelope, Response response) {
        if (yandexEnvelope == null) {
            owner.resolve(location);
            return;
        }

        YandexResponseBody responseBody = yandexEnvelope.response;
        if (responseBody == null) {
            owner.resolve(location);
            return;
        }

        YandexGeoObjectCollection geoObjectCollection =
                responseBody.geoObjectCollection;

        if (geoObjectCollection == null) {
            owner.resolve(location);
            return;
        }

        List<YandexFeatureMember> featureMembers = geoObjectCollection.featureMembers;

        if (featureMembers == null) {
            owner.resolve(location);
            return;
        }

        if (featureMembers.size() == 0) {
            owner.resolve(location);
            return;
        }

        // Only the first feature member is read; later matches are ignored even when the first
        // lacks a street or house.
        YandexFeatureMember featureMember = featureMembers.get(0);
        if (featureMember == null) {
            owner.resolve(location);
            return;
        }


        YandexGeoObject geoObject = featureMember.geoObject;
        if (geoObject == null) {
            owner.resolve(location);
            return;
        }

        YandexMetaDataProperty metaData = geoObject.metaData;
        if (metaData == null) {
            owner.resolve(location);
            return;
        }

        YandexGeocoderMeta geocoderMetaData = metaData.geocoderMetaData;
        if (geocoderMetaData == null) {
            owner.resolve(location);
            return;
        }

        YandexAddress address = geocoderMetaData.address;
        if (address == null) {
            owner.resolve(location);
            return;
        }

        List<YandexAddressComponent> components = address.components;
        if (components == null) {
            owner.resolve(location);
            return;
        }

        // An empty component list cannot yield both a street and a house, so it is rejected before
        // formatting.
        if (components.size() == 0) {
            owner.resolve(location);
            return;
        }

        // A null from the formatter, meaning a missing or nameless street or house, becomes a null
        // wsAddress and takes the same retry path.
        String formatted = owner.formatYandexAddress(components);
        WS_Address wsAddress = formatted == null ?
                null :
                new WS_Address(location, formatted);

        if (wsAddress == null) {
            owner.resolve(location);
            return;
        }

        owner.onAddressResolved(wsAddress);

    }
}

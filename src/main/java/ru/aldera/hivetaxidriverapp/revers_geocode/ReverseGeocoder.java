/*
 * Turns a map point into a display address by trying the providers in
 * AppConstants.geocoderProviders in order. A "Google" entry starts FetchAddressIntentService,
 * whose answer returns as a bus event, while "Yandex" and "OSM" go through Retrofit with
 * YandexCallback or OsmCallback. Each failed attempt calls resolve again, which moves on to the
 * next index; once the list is used up, a default string is delivered. Either outcome unregisters
 * from the bus and reaches the AddressCallback, so one instance serves one lookup chain.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.services.FetchAddressIntentService;

public final class ReverseGeocoder {

    /**
     * Point of the current chain; the bus handler drops answers for any other point.
     */
    private LatLng lastLocation;
    /**
     * Index of the next provider to try; it only grows, so no provider runs twice for one
     * instance.
     */
    private int providerIndex;

    private AddressCallback listener;

    ReverseGeocoder(AddressCallback listener) {
        App.instance.getBus().register(this);
        this.listener = listener;
    }

    public static ReverseGeocoder create(AddressCallback listener) {
        return new ReverseGeocoder(listener);
    }

    // Tries the configured providers one after another; falls back to the default text when none is left.
    public void resolve(LatLng location) {

        lastLocation = location;

        // With providers {"Google", "OSM"}, index 0 starts the service and index 1 starts OSM, and
        // the third call finds 2 > 1 and falls back; a null point or a null list falls back at
        // once.
        if (location == null || AppConstants.geocoderProviders == null || providerIndex > AppConstants.geocoderProviders.length - 1) {

            fallbackAddress(location);
        } else {

            switch (AppConstants.geocoderProviders[providerIndex]) {
                case "Google":
                    this.startFetchService(location);
                    break;
                case "Yandex":
                    this.geocodeYandex(location);
                    break;
                case "OSM":
                    this.geocodeOsm(location);
                    break;
                default:
                    break;
            }

            // The lookups started above answer later, so a retrying resolve call sees the advanced
            // index.
            providerIndex++;
        }
    }

    private void fallbackAddress(LatLng pt) {
        String s_o_a_adres = ServiceLocator.getAppContext().getString(R.string.WS_o_a_adress_point_default);
        WS_Address addr = new WS_Address(pt, s_o_a_adres);
        // Unregisters before notifying, which ends the chain so that later bus events are not
        // received.
        App.instance.getBus().unregister(this);
        listener.updUIAdressMapsYaGoogle(addr);
    }

    private void geocodeOsm(LatLng pt) {
        OSMApi osmApi = ServiceLocator.getOsmApi();
        osmApi.getReversGeocodingOSM(pt.latitude, pt.longitude,
                new OsmCallback(this,pt));
    }

    // Builds a display address from the OSM address parts, or null if they are insufficient.
    String formatOsmAddress(OsmAddress addr) {

        // This rewrites the passed object, so calling the method twice on it would prefix the
        // label twice.
        if (addr.busStop != null) {
            addr.busStop = App.instance.getString(R.string.bus_stop)+ " " + addr.busStop;
        }

        // A place wins over a bus stop. For example, busStop "Central" alone gives the label plus
        // " Central"; road "Lenina" with house "5" and no place or stop gives "Lenina, 5"; a road
        // without a house gives null.
        String placeAndBusStop = addr.place != null ? addr.place : addr.busStop;

        if (placeAndBusStop == null && (addr.houseNumber == null || addr.road == null)) {
            return null;
        }

        return placeAndBusStop != null
                ? placeAndBusStop
                : addr.road + ", " + addr.houseNumber;
    }

    private void geocodeYandex(LatLng pt) {
        String latitude = String.valueOf(pt.latitude);
        String longitude = String.valueOf(pt.longitude);
        // Longitude goes first, so the point (55.75, 37.61) is sent as "37.61,55.75".
        String latLong = longitude + "," + latitude;
        ServiceLocator.getYaApi().getReversGeocodingYa(latLong, new YandexCallback(this,pt));
    }

    // Builds "street, house" from the Yandex address components, or null if either is missing.
    String formatYandexAddress(List<YandexAddressComponent> addr) {

        String street = null;
        String house = null;

        // A repeated street or house kind overwrites the earlier value, and any such component
        // with a null name rejects the whole list at once.
        for (YandexAddressComponent component : addr) {

            switch (component.kind) {

                case "street":
                    if (component.name == null) {
                        return null;
                    }

                    street = component.name;
                    break;
                case "house":
                    if (component.name == null) {
                        return null;
                    }

                    house = component.name;
                    break;
                default:
                    break;
            }
        }

        if (street == null || house == null) {
            return null;
        }

        return street + ", " + house;
    }

    private void startFetchService(LatLng pt) {
        // Passes the coordinates as "lat" and "lon" extras; the answer is taken from a
        // BusFetchAddressIntentService bus event.
        Intent intent = new Intent(App.instance, FetchAddressIntentService.class);
        intent.putExtra("lat", pt.latitude);
        intent.putExtra("lon", pt.longitude);
        App.instance.startService(intent);
    }

    @Subscribe
    public void onBusFetchAddressIntentService(BusFetchAddressIntentService wsAddress) {
        // Another lookup's answer is for another point.
        if (wsAddress.location.equals(lastLocation))
            onAddressResolved(wsAddress.wsAddress);
    }

    void onAddressResolved(WS_Address addr) {
        // A null address counts as a failure and moves on to the next provider for the same point.
        if (addr == null) {
            resolve(lastLocation);
        } else {
            App.instance.getBus().unregister(this);
            listener.updUIAdressMapsYaGoogle(addr);
        }
    }
}

/*
 * Checks reverse geocoding against the platform Geocoder, which the StreetGeocoder shadow replaces
 * with a prepared address. FetchAddressIntentService handles an intent carrying lat and lon and
 * posts a BusFetchAddressIntentService event, which this test collects as a bus subscriber. Two
 * ReverseGeocoder lookups for different points show that each callback gets only the answer for
 * its own point. The formatted address joins the thoroughfare and the sub-thoroughfare with a
 * comma and a space.
 */
package ru.aldera.hivetaxidriverapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkAndAddressTest {
    /**
     * Filled by the on method once the test registers itself on the app bus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe public void on(BusFetchAddressIntentService e) { events.add(e); }

    @After
    public void tearDown() throws Exception {
        CoreTestReset.reset();
    }

    /** The platform geocoder answering with the test's address. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Static because Robolectric creates the shadow instance itself; the same list is returned
         * for any coordinates and maxResults.
         */
        static List<Address> result;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return result;
        }
    }

    @Test
    @Config(shadows = StreetGeocoder.class)
    public void geocodedStreetIsPosted() {
        Address address = new Address(Locale.getDefault());
        address.setThoroughfare("Amir Temur");
        address.setSubThoroughfare("12");
        StreetGeocoder.result = Collections.singletonList(address);
        // Registered before the service runs, so the posted event reaches events.
        App.instance.getBus().register(this);
        // a lookup takes only the answer for its own point
        List<WS_Address> here = new ArrayList<>();
        List<WS_Address> there = new ArrayList<>();
        // Both lookups wait while the service answers for the first point only, so here receives
        // an address and there stays empty.
        ReverseGeocoder.create(here::add).resolve(new LatLng(41.31, 69.28));
        ReverseGeocoder.create(there::add).resolve(new LatLng(41.35, 69.30));
        Intent intent = new Intent(App.instance, FetchAddressIntentService.class)
                .putExtra("lat", 41.31).putExtra("lon", 69.28);
        // onHandleIntent is called directly on the created service, so the lookup and the bus post
        // happen on the test thread before the assertions.
        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().get().onHandleIntent(intent);
        BusFetchAddressIntentService result = (BusFetchAddressIntentService) events.get(0);
        assertEquals("Amir Temur, 12", result.wsAddress.formatted);
        assertEquals("Amir Temur, 12", here.get(0).formatted);
        assertTrue(there.isEmpty());
    }
}

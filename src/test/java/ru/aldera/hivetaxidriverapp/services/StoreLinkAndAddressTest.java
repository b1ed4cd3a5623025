package ru.aldera.hivetaxidriverapp.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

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
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.bus.DiasabledStopList;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkAndAddressTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe public void on(DiasabledStopList e) { events.add(e); }
    @Subscribe public void on(BusFetchAddressIntentService e) { events.add(e); }

    @After
    public void tearDown() throws Exception {
        AppConstants.appIdsUrl = null;
        CoreTestReset.reset();
    }

    @Test
    public void storeLinkListFillsBlockedAppsWithInstalledOnes() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.blocked";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.example.blocked";
        shadowOf(App.instance.getPackageManager()).installPackage(installed);
        App.instance.getBus().register(this);
        try (StandInServer server = new StandInServer((method, path, query, body) ->
                "https://play.google.com/store/apps/details?id=com.example.blocked\ncom.example.absent", null)) {
            AppConstants.appIdsUrl = "http://127.0.0.1:" + server.port() + "/apps.txt";
            Robolectric.buildService(EmptyService.class, new Intent()).create().startCommand(0, 1);
            for (int i = 0; i < 100 && events.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(1, events.size());
        assertEquals(1, App.instance.blockedApps.size());
        assertEquals("com.example.blocked", App.instance.blockedApps.get(0).getPackageName());
    }

    /** The platform geocoder answering with the test's address. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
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
        App.instance.getBus().register(this);
        Intent intent = new Intent(App.instance, FetchAddressIntentService.class)
                .putExtra("lat", 41.31).putExtra("lon", 69.28);
        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().get().onHandleIntent(intent);
        BusFetchAddressIntentService result = (BusFetchAddressIntentService) events.get(0);
        assertEquals("Amir Temur, 12", result.wsAddress.formatted);
    }
}

/*
 * Launches ActivityStart under Robolectric and records which activity it routes to, depending on
 * the SessionStore contents, App.pinInitialized and the saved registration state. setUp seeds a
 * Dispatcher with one country, clears the session, points the app's central server at that
 * Dispatcher, resets the PIN flag and wipes the regstate preferences, so each test begins as a new
 * install. routeFromStart and the error test poll the main looper in short sleeps, because routing
 * waits on background network work. tearDown closes the Dispatcher and resets shared app state.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hivetaxi.driver.salom.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.SessionStore;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;
import standin.Dispatcher;

/**
 * The launcher routes by what is stored (credentials, login type, PIN, an unfinished
 * registration), with the countries loaded from the dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
    private Dispatcher dispatcher;
    private SessionStore store;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        dispatcher.countries.add(Dispatcher.m("name", "Россия", "isoCode", "RU", "phoneCode", "7",
                "phoneMask", "(XXX) XXX-XX-XX"));
        // A process-wide store from ServiceLocator: cleared here, then changed directly by the
        // tests to steer the route.
        store = ServiceLocator.getSessionStore();
        store.clearSession();
        OrdersFixture.useCentral(dispatcher);
        App.pinInitialized = false;
        // commit writes synchronously, so the cleared registration state is in place before any
        // launch.
        App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        dispatcher.close();
        CoreTestReset.reset();
    }

    /**
     * Starts ActivityStart as the launcher does and returns the activity it routed to.
     */
    static String routeFromStart() throws InterruptedException {
        // setup only creates and resumes the launcher; the started activity may show up later,
        // after background work, hence the loop.
        Robolectric.buildActivity(ActivityStart.class).setup();
        Intent next = null;
        // Up to 200 rounds of idling the main looper and sleeping 20 ms, roughly four seconds.
        // getNextStartedActivity consumes the intent, so each call sees only its own launch.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(App.instance).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        // A launcher that routes nowhere in time fails here rather than with a null pointer on the
        // next line.
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void routesByStoredCredentialsAndLoginType() throws Exception {
        // An empty store routes to registration start.
        assertEquals(ActivityStartRegistration.class.getName(), routeFromStart());

        // With identity, secret and other set to car, ActivityInitPin comes first unless
        // pinInitialized is true; with other set to driver the work screen opens even with the
        // flag false.
        store.setIdentity("drv-1");
        store.setSecret("c2VjcmV0");
        store.setOther("car");
        assertEquals(ActivityInitPin.class.getName(), routeFromStart());

        App.pinInitialized = true;
        assertEquals(ActivityWork.class.getName(), routeFromStart());
        App.pinInitialized = false;
        store.setOther("driver");
        assertEquals(ActivityWork.class.getName(), routeFromStart());
    }

    @Test
    public void newInstallGetsItsDispatcherFromTheCentralServer() throws Exception {
        assertEquals(ActivityStartRegistration.class.getName(), routeFromStart());
        // The first launch saves the Dispatcher's URL as the only local server and loads its
        // country list, whose iso code is stored in lower case.
        assertEquals(Collections.singletonList(dispatcher.url()), store.getLocalServers());
        assertEquals("ru", ServiceLocator.getCountries().get(0).isoCode);
    }

    @Test
    public void resumesSavedRegistration() throws Exception {
        // A saved state_activity entry in regstate sends the launcher back into
        // ActivityRegistration.
        App.instance.getSharedPreferences("regstate", Context.MODE_PRIVATE).edit()
                .putString("state_activity", "{\"step\":3}").commit();
        assertEquals(ActivityRegistration.class.getName(), routeFromStart());
    }

    @Test
    public void countryListFailureShowsError() throws Exception {
        // The static countries cache in ServiceLocator is nulled by reflection, so the launch has
        // to fetch the list again.
        java.lang.reflect.Field entries = ServiceLocator.class.getDeclaredField("countries");
        entries.setAccessible(true);
        entries.set(null, null);
        // nothing listens on port 1 of this host
        ServiceLocator.getServerConfig().setUrls(Collections.singletonList("http://127.0.0.1:1"));
        Robolectric.buildActivity(ActivityStart.class).setup();
        // Polls up to 200 rounds of 20 ms for any toast; the failed fetch should show the
        // countries error text.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(App.instance.getString(R.string.act_start_error_get_countries), ShadowToast.getTextOfLatestToast());
    }
}

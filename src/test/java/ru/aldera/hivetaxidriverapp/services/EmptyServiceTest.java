/*
 * Runs EmptyService under Robolectric. Once created and started, the service holds a foreground
 * notification. A GPS-failure event posted on the app bus makes the app start ActivityCrashBox. A
 * signed-in work screen that pauses and resumes without a trip asks for the service with
 * appIdParent set to home. CoreTestReset runs after every test because App.instance and its bus
 * live on between tests.
 */
package ru.aldera.hivetaxidriverapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.bus.BusErrorExitGPS;
import ru.aldera.hivetaxidriverapp.ui.crash.ActivityCrashBox;

@RunWith(RobolectricTestRunner.class)
public class EmptyServiceTest {

    @After
    public void tearDown() throws Exception {
        CoreTestReset.reset();
    }

    @Test
    public void startsInForegroundAndShowsCrashBoxOnGpsFailure() {
        // The service reads this URL while it is created, so it is cleared before buildService
        // runs.
        AppConstants.appIdsUrl = null; // no stand-in here serves the stop list
        EmptyService service = Robolectric.buildService(EmptyService.class, new Intent()).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The crash screen start is read from the application's shadow, because the service starts
        // it through the app context.
        App.instance.getBus().post(new BusErrorExitGPS());
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(ActivityCrashBox.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void workScreenPausedAndResumedWithoutATripStartsTheService() throws Exception {
        // The fixture is AutoCloseable, so try-with-resources closes it even when an assertion
        // fails.
        try (OrdersFixture f = new OrdersFixture(true)) {
            f.signIn();
            f.controller.pause().resume();
            // the service starts as the work screen asked, "home" being no window to hide
            int homes = 0;
            // Drains the shadow's queue of started services and runs only the home-tagged
            // requests, each with a new start id, so homes counts them.
            for (Intent i; (i = shadowOf(App.instance).getNextStartedService()) != null; ) {
                if (!"home".equals(i.getStringExtra("appIdParent"))) continue;
                Robolectric.buildService(EmptyService.class, i).create().startCommand(0, ++homes);
            }
            // Exactly two home-tagged requests are expected; a missing or extra one fails the
            // test.
            assertEquals(2, homes);
        }
    }
}

/*
 * Checks that the automatic theme switch uses the light theme (mode 0) inside a sunrise-to-sunset
 * window stored as hhmm integers, and the dark theme (mode 1) outside it. The first test pins the
 * zone to Tashkent, stores a last location and checks the mode against the current local minute.
 * The second drives a signed-in work screen with second ticks and waits for it to come back with
 * the night colours. tearDown restores the default zone and resets shared state, so neither leaks
 * into later tests.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.hivetaxi.driver.salom.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

@RunWith(RobolectricTestRunner.class)
public class AutoThemeTest {

    /**
     * Read when the test instance is built, before any test changes the default, so tearDown can
     * put the original back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        CoreTestReset.reset();
    }

    @Test
    public void themeFollowsSunriseAndSunset() {
        // Makes the hour and minute read from Calendar below Tashkent local time, matching the
        // stored coordinates.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tashkent"));
        DriverSettings settings = ServiceLocator.getPreferencesStore();
        ServiceLocator.getSessionStore().setIdentity("driver");
        settings.putStringSetting("lastLocation", "{\"latitude\":41.311,\"longitude\":69.279}");
        settings.setAutoScreen(true);
        settings.autoSwitchTheme();
        // SolarTimeCalculator filled sunrise and sunset as hhmm.
        assertTrue(settings.autoThemeStart > 0 && settings.autoThemeStart < settings.autoThemeEnd);
        assertTrue(settings.autoThemeEnd < 2400);

        Calendar c = Calendar.getInstance();
        // Same hhmm encoding as the window bounds: 14:05 gives 14*100+5 = 1405, so plain integer
        // comparison orders times within one day.
        int now = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
        // Both bounds are exclusive, so at exactly sunrise or sunset the expected mode is dark.
        boolean day = now > settings.autoThemeStart && now < settings.autoThemeEnd;
        // Between sunrise and sunset the light theme (mode 0) is used, else the dark one.
        assertEquals(day ? 0 : 1, settings.getThemeMode());
        // A window of 0001 to 2359 covers nearly the whole day: only 00:00, 00:01 and 23:59 still
        // expect mode 1.
        settings.autoThemeStart = 1;
        settings.autoThemeEnd = 2359;
        settings.autoSwitchTheme();
        assertEquals(now > 1 && now < 2359 ? 0 : 1, settings.getThemeMode());
    }

    @Test
    public void signedInDriverSeesTheThemeChangeWhenTheDayWindowEnds() throws Exception {
        try (OrdersFixture f = new OrdersFixture(false)) {
            DriverSettings settings = ServiceLocator.getPreferencesStore();
            settings.setAutoScreen(false);
            ActivityWork day = f.signIn();
            Robolectric.buildService(EmptyService.class, new Intent()).create().startCommand(0, 1);
            // Auto mode is turned on only after the work screen exists, so any theme change must
            // come from the ticks below.
            settings.setAutoScreen(true);
            // the window has no minute inside it: the clock is past the day's end
            settings.autoThemeStart = 2358;
            settings.autoThemeEnd = 2359;
            for (int i = 0; i < 15; i++) App.instance.getBus().post(new BusUPDSeconds());
            // A theme change is seen as a new activity instance in the controller, so the test
            // waits for it to differ from the first screen.
            OrdersFixture.waitFor(() -> f.controller.get() != day);
            assertEquals(1, settings.getThemeMode());
            TypedValue bg = new TypedValue();
            // Resolving bgMain on the new screen's theme checks that the dark colours reached the
            // UI, not just the stored mode.
            f.controller.get().getTheme().resolveAttribute(R.attr.bgMain, bg, true);
            assertEquals(ContextCompat.getColor(App.instance, R.color.night_bg_main), bg.data);
        }
    }
}

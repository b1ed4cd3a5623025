package ru.aldera.hivetaxidriverapp.audioupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AutoThemeTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        CoreTestReset.reset();
    }

    @Test
    public void themeFollowsSunriseAndSunset() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tashkent"));
        DriverSettings settings = ServiceLocator.getPreferencesStore();
        ServiceLocator.getDatabaseHelper().setIdentity("driver");
        settings.putStringSetting("lastLocation", "{\"latitude\":41.311,\"longitude\":69.279}");
        settings.setAutoScreen(true);
        settings.autoSwitchTheme();
        // SolarTimeCalculator filled sunrise and sunset as hhmm.
        assertTrue(settings.autoThemeStart > 0 && settings.autoThemeStart < settings.autoThemeEnd);
        assertTrue(settings.autoThemeEnd < 2400);

        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
        boolean day = now > settings.autoThemeStart && now < settings.autoThemeEnd;
        // Between sunrise and sunset the light theme (mode 0) is used, else the dark one.
        assertEquals(day ? 0 : 1, settings.getThemeMode());
        settings.autoThemeStart = 1;
        settings.autoThemeEnd = 2359;
        settings.autoSwitchTheme();
        assertEquals(now > 1 && now < 2359 ? 0 : 1, settings.getThemeMode());
    }
}

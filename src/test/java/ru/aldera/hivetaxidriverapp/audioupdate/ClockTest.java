/*
 * Checks that the app clock moves one second per tick event and that a server time reply resets
 * it. The test subscribes to BusUPDSeconds, counts the deliveries and expects the clock to equal
 * its start plus 1000 ms per counted tick. It then parses a WSSessionTime reply, calls handle, and
 * expects both the current time and the stored sync time to equal the reply's instant.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.WSSessionTime;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    /**
     * Incremented by onTick; read by the polling loop and used to compute the expected clock.
     */
    private int ticks;

    @After
    public void tearDown() throws Exception {
        CoreTestReset.reset();
    }

    @Subscribe
    public void onTick(BusUPDSeconds e) {
        ticks++;
    }

    @Test
    public void tickAdvancesTheSyncedClockAndServerTimeMovesIt() throws Exception {
        App.instance.getBus().register(this);
        long start = App.instance.getCurrentTime();
        // The tick runs on a java.util.Timer thread and hands over to the main looper.
        for (int i = 0; i < 40 && ticks == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ticks > 0);
        // For example 2 ticks expect start + 2000; equality holds only if every clock step was
        // matched by a delivered tick.
        assertEquals(start + 1000L * ticks, App.instance.getCurrentTime());
        assertEquals(App.instance.getCurrentTime(), App.instance.getSyncedTime());

        WSSessionTime reply = new Gson().fromJson(
                "{\"id\":1,\"result\":{\"time\":\"2024-05-01T10:00:00+05:00\"}}", WSSessionTime.class);
        reply.handle();
        // Joda applies the +05:00 offset, so the expected value is an epoch instant independent of
        // the device zone.
        long server = new DateTime("2024-05-01T10:00:00+05:00").getMillis();
        assertEquals(server, App.instance.getCurrentTime());
        assertEquals(Long.valueOf(server), App.timeStore.getSyncTime());
    }
}

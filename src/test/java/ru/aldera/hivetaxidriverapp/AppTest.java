package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.bus.BusUpdateNews;
import ru.aldera.hivetaxidriverapp.gps.FusedLocationProvider;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void tearDown() throws Exception {
        CoreTestReset.reset();
    }

    @Test
    public void onCreateBuildsTheCoreBehindEveryName() {
        App app = App.instance;
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app.getBus(), App.services.getBus());
        assertSame(app.getBus(), App.component.getBus());
        assertSame(app.getBus(), app.getBusProvider());
        // GPS type 0 (the default) is the platform's fused provider.
        assertTrue(app.getLocationProvider() instanceof FusedLocationProvider);
        assertSame(app.getLocationProvider(), App.component.getLocationTracker());
        assertSame(app.getPushStore(), app.getDatabase());
        assertSame(app.getPushStore(), app.getMessages());
        assertEquals(app.getCurrentTime(), App.timeStore.getCurrentTime());
        assertTrue(app.hasNewNews);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("HiveDriverChanel"));
    }

    @Test
    public void busDeliversWorkerThreadPostsOnTheMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(BusUpdateNews e) {
                threads.add(Thread.currentThread());
            }
        };
        App.instance.getBus().register(subscriber);
        Thread worker = new Thread(() -> App.instance.getBus().post(new BusUpdateNews()));
        worker.start();
        worker.join();
        assertTrue(threads.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, threads.size());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}

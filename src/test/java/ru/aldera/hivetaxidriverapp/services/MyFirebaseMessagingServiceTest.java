package ru.aldera.hivetaxidriverapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @After
    public void tearDown() throws Exception {
        CoreTestReset.reset();
    }

    private static RemoteMessage message(String kind, String text, String articleId) {
        Bundle data = new Bundle();
        data.putString("kind", kind);
        data.putString("text", text);
        if (articleId != null) data.putString("articleId", articleId);
        return new RemoteMessage(data);
    }

    @Test
    public void pushIsStoredAndItsTapOpensActivityStartWithTheExtras() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("0", "Привет", "7"));
        assertEquals(1, App.instance.getPushStore().getNewPushCount());
        assertEquals(1, App.instance.getPushStore().count());

        NotificationManager nm = App.instance.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActivityStart.class.getName(), tap.getComponent().getClassName());
        assertEquals("0", tap.getStringExtra("kind"));
        assertEquals("Привет", tap.getStringExtra("text"));
        assertEquals("7", tap.getStringExtra("articleId"));

        App.instance.getPushStore().markRead(App.instance.getPushStore().getLastPush().time);
        assertEquals(0, App.instance.getPushStore().getNewPushCount());
    }

    @Test
    public void newsKindOnlyMarksNews() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("2", "News", "9"));
        assertTrue(App.instance.hasNewNews);
        assertEquals(0, App.instance.getPushStore().count());
    }
}

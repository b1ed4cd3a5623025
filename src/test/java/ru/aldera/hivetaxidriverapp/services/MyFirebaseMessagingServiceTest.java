package ru.aldera.hivetaxidriverapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.hivetaxi.driver.salom.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentModelObjPushNews;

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
    public void pushOnTheWorkScreenShowsAndIsCountedUntilReadOrDeleted() throws Exception {
        try (OrdersFixture fx = new OrdersFixture(false)) {
            fx.signIn();
            // back from the permission dialog: the menu is built out of sight
            fx.controller.pause().resume();
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            service.onMessageReceived(message("0", "Первый", null));
            OrdersFixture.idle();
            Fragment shown = fx.in(R.id.work_dialog_container);
            assertTrue(shown instanceof FragmentModelObjPushNews);
            TextView menuBadge = fx.activity.findViewById(R.id.push_counter);
            assertEquals("1", menuBadge.getText().toString());
            fx.click(shown.getView(), R.id.close);
            assertEquals(View.GONE, menuBadge.getVisibility());

            fx.activity.showPushNews(1);
            OrdersFixture.idle();
            service.onMessageReceived(message("0", "Второй", null));
            OrdersFixture.idle();
            TextView pageBadge = fx.activity.findViewById(R.id.count_new_push);
            assertEquals("1", pageBadge.getText().toString());
            assertEquals("1", menuBadge.getText().toString());
            RecyclerView list = fx.activity.findViewById(R.id.recycler_view);
            assertEquals(2, list.getAdapter().getItemCount());
            fx.click(list.getChildAt(0), R.id.button1);
            assertEquals(View.GONE, pageBadge.getVisibility());
            assertEquals(View.GONE, menuBadge.getVisibility());
        }
    }

    @Test
    public void newsKindOnlyMarksNews() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("2", "News", "9"));
        assertTrue(App.instance.hasNewNews);
        assertEquals(0, App.instance.getPushStore().count());
    }
}

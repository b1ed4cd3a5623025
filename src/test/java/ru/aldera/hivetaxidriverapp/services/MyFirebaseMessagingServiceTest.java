/*
 * Feeds hand-built RemoteMessage bundles to MyFirebaseMessagingService.onMessageReceived while a
 * signed-in OrdersFixture runs the work screen, then checks where each push ends up. A tapped
 * notification goes through ActivityStart to FragmentPushNews. A push that arrives on the work
 * screen opens as a dialog and sets the menu and page badges, which clear once it is read or
 * deleted. A kind 2 push makes the news manager fetch its article and leaves the push store empty.
 * setUp signs in anew before each test and tearDown closes the fixture, so no session carries
 * over.
 */
package ru.aldera.hivetaxidriverapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.hivetaxi.driver.salom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentModelObjPushNews;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentPushNews;

/**
 * Pushes that arrive while the app runs, signed in to the stand-in dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private OrdersFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OrdersFixture(false);
        f.signIn();
    }

    @After
    public void tearDown() throws Exception {
        f.close();
    }

    /** The push as the FCM SDK hands it to the app's messaging service. */
    private static void receive(String kind, String text, String articleId) {
        // Builds the data payload from the keys kind, text and articleId; articleId is left out
        // when null, so pushes without an article carry no such key.
        Bundle data = new Bundle();
        data.putString("kind", kind);
        data.putString("text", text);
        if (articleId != null) data.putString("articleId", articleId);
        // setupService creates and starts a new service instance on each call; the push is then
        // handed to it directly.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void tappedPushIsListedOnceOnItsKindsScreen() {
        receive("3", "Привет", "7");
        // Reads notification id 0, the id the first push is expected to be posted under in this
        // fresh session.
        Notification n = shadowOf(App.instance.getSystemService(NotificationManager.class)).getNotification(0);
        // the tap opens ActivityStart, which hands the push on to the running work screen
        Robolectric.buildActivity(ActivityStart.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        // Each round redelivers pending intents to the running work screen, until FragmentPushNews
        // fills the top container.
        waitFor(() -> {
            f.deliverIntents();
            return f.in(R.id.work_top_fragment_container) instanceof FragmentPushNews;
        });
        // Lets queued work settle so the adapter has its items before they are counted.
        OrdersFixture.idle(500);
        RecyclerView list = f.activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.cont_view).performClick();
        // Tapping the single item marks the push read, so the unread count falls from 1 to 0.
        assertEquals(0, App.instance.getPushStore().getNewPushCount());
    }

    @Test
    public void pushOnTheWorkScreenShowsAndIsCountedUntilReadOrDeleted() {
        // back from the permission dialog: the menu is built out of sight
        f.controller.pause().resume();
        // Kind 0 with no article: shown as FragmentModelObjPushNews in the dialog container, and
        // the menu badge counts it.
        receive("0", "Первый", null);
        OrdersFixture.idle();
        Fragment shown = f.in(R.id.work_dialog_container);
        assertTrue(shown instanceof FragmentModelObjPushNews);
        TextView menuBadge = f.activity.findViewById(R.id.push_counter);
        assertEquals("1", menuBadge.getText().toString());
        // Closing the dialog counts the push as read, so the menu badge goes from 1 to hidden.
        f.click(shown.getView(), R.id.close);
        assertEquals(View.GONE, menuBadge.getVisibility());

        // The push list page is opened first, so the second push arrives while the page badge is
        // on screen.
        f.activity.showPushNews(1);
        OrdersFixture.idle();
        receive("0", "Второй", null);
        OrdersFixture.idle();
        TextView pageBadge = f.activity.findViewById(R.id.count_new_push);
        assertEquals("1", pageBadge.getText().toString());
        assertEquals("1", menuBadge.getText().toString());
        RecyclerView list = f.activity.findViewById(R.id.recycler_view);
        // Both pushes are listed, but only the second is unread, which is why both badges read 1.
        assertEquals(2, list.getAdapter().getItemCount());
        // button1 on the first row acts on the unread push; afterwards nothing is unread, so both
        // badges hide.
        f.click(list.getChildAt(0), R.id.button1);
        assertEquals(View.GONE, pageBadge.getVisibility());
        assertEquals(View.GONE, menuBadge.getVisibility());
    }

    @Test
    public void newsPushAfterSignInBringsTheNews() {
        // the news asked for at start come once signed in
        waitFor(() -> !App.instance.needNewsUpdate);
        // The article is added after the startup news load has finished; its id is taken from the
        // returned map and sent as the push's articleId.
        long id = (Long) f.dispatcher.addArticle("Субботник", "В субботу", "2026-12-15T09:00:00+03:00").get("articleId");
        receive("2", "Субботник", String.valueOf(id));
        // Kind 2 makes the app fetch that article: the test waits for exactly one copy in the news
        // manager, and no push is kept in the store.
        waitFor(() -> App.instance.getNewsManager().getArticleCount(id) == 1);
        assertEquals(0, App.instance.getPushStore().count());
    }
}

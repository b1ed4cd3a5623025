/*
 * Handles FCM data messages, and receives token refreshes through its parent class.
 * onMessageReceived stores the receive time in a field that showNotification, addMessage and
 * buildContentIntent all read, so that field must be set before showNotification runs. Kind 2 only
 * flags news for reloading; other kinds are stored in App's message list and announced on the bus.
 * Every message plays a sound through SoundIntentService and posts a notification with id 0, so
 * each one replaces the one before.
 */
package ru.aldera.hivetaxidriverapp.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hivetaxi.driver.salom.R;

import java.util.Map;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusInsertPush;
import ru.aldera.hivetaxidriverapp.bus.BusNewNov;
import ru.aldera.hivetaxidriverapp.bus.BusPushLeft;
import ru.aldera.hivetaxidriverapp.bus.BusRecreatePush;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateNews;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;

public final class MyFirebaseMessagingService extends MyFirebaseInstanceIDService {

    /**
     * Set once per incoming message and shared by the helper methods below.
     */
    private long receiveTimeMillis;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        receiveTimeMillis = System.currentTimeMillis();
        Map<String, String> map = remoteMessage.getData();
        // Only the data payload is used here.
        if (map != null) showNotification(map);
    }

    private void addMessage(long articleId, String text, long timeMillis, int kindId) {
        // Adds under a lock on the shared message collection.
        synchronized (App.instance.getMessages()) {
            App.instance.getMessages().add(articleId, text, timeMillis, kindId);
        }
        App.instance.getBus().post(new BusUpdatePush());
        // News kinds open the push/news screen, as their tap does; any other push shows itself
        // and the open push list turns to the pushes and is built anew with it.
        if (kindId == 1 || kindId == 3) {
            App.instance.getBus().post(new BusNewNov());
            return;
        }
        App.instance.getBus().post(new BusPushLeft());
        App.instance.getBus().post(new BusRecreatePush());
        // getLastPush is read after the add, so it normally returns the message just stored.
        App.instance.getBus().post(new BusInsertPush(App.instance.getMessages().getLastPush()));
    }

    private PendingIntent buildContentIntent(int kind, String articleId) {
        Intent intent = new Intent(this, ActivityStart.class);
        intent.putExtra("timeMillis", receiveTimeMillis);
        intent.putExtra("kindIntent", kind);
        if (articleId != null) {
            // A non-numeric articleId throws NumberFormatException here.
            long id = Long.parseLong(articleId);
            intent.putExtra("articleId", id);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every notification uses request code 0, so FLAG_UPDATE_CURRENT replaces the extras of
        // the shared PendingIntent with the newest message's, and FLAG_ONE_SHOT lets it fire only
        // once.
        return PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showNotification(Map<String, String> map) {
        String text = map.get("text");
        String textKind = map.get("kind");
        String textId = map.get("articleId");
        // "kind" must be present and numeric, or parseInt throws; e.g. "3" becomes 3.
        int kind = Integer.parseInt(textKind);
        // A missing articleId is stored as 0.
        long articleId = textId != null ? Long.parseLong(textId) : 0;
        // Kind 2 is never added to the message list; it only sets needNewsUpdate and posts
        // BusUpdateNews.
        if (kind != 2) {
            addMessage(articleId, text, receiveTimeMillis, kind);
        } else {
            App.instance.needNewsUpdate = true;
            App.instance.getBus().post(new BusUpdateNews());
        }

        // Play notification sound
        SoundIntentService.startPushSound(this, kind != 2);

        @SuppressWarnings("ConstantConditions") boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "HiveDriverChanel")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(isLollipop ? R.drawable.notification_icon : R.drawable.app_icon)
                .setAutoCancel(true)
                .setContentIntent(buildContentIntent(kind, textId));

        // Sets the category and makes the notification fully visible on the lockscreen.
        if (isLollipop && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder
                    .setCategory(Notification.CATEGORY_STATUS)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        Notification notification = builder.build();
        // Post a notification to be shown in the status bar
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0, notification);
    }
}

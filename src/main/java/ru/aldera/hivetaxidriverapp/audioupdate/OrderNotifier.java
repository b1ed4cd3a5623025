/*
 * Shows new-order offers as system notifications, and can also open the order box or the work
 * screen directly. showOfferNotification posts the notification and, depending on the
 * notification-mode setting, may open ActivityOrderMessageBox through maybeShowOrderBox.
 * launchOrderStatus starts ActivityWork on an order's status view. Notification ids rotate through
 * 111, 112 and 113, and reservedIds records which order each slot last showed so that
 * cancelForOrder can remove it. The static disabled flag stops every showing path, but it does not
 * affect the cancel methods.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityOrderMessageBox;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public final class OrderNotifier {


    /**
     * Slot i holds the order id last shown under notification id 111 + i; every slot starts at 0.
     */
    private static final long[] reservedIds = new long[3];

    /**
     * Always within 111..113; it is the notification id and also the PendingIntent request code.
     */
    private static int nextNotificationId = 111;

    public static boolean disabled = false;

    static void launchOrderStatus(Long orderId) {
        if(disabled) return;
        Context context = ServiceLocator.getAppContext();
        Intent resultIntent = new Intent(context, ActivityWork.class);
        // CLEAR_TOP brings an existing ActivityWork forward and drops the activities above it;
        // NEW_TASK is needed because the context here is the application context, not an activity.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra("orderId", orderId);
        resultIntent.setAction("ACTION_SHOW_ORDER_STATUS_RESERVED");
        PendingIntent statusPendingIntent = PendingIntent.getActivity(context,
                nextNotificationId,
                resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            // The PendingIntent is sent at once rather than attached to a notification, so the
            // activity starts immediately; a cancelled PendingIntent is only logged.
            statusPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static void showOfferNotification(Order order) {
        if(disabled) return;
        // подготавливаем переменные
        Context context = App.instance;
        NotificationManager nM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // проверяем условия показа диалога
        switch (ServiceLocator.getAppState().settings.getOrderNotificationMode()) {
            // Mode 1 always tries the box, and mode 2 tries it only when is_show_box_order is on;
            // any other mode skips the box. The notification below is posted in every mode.
            case 1:
                maybeShowOrderBox(order, context);
                break;
            case 2:
                if (ServiceLocator.getPreferencesStore().getBooleanSetting("is_show_box_order")) {
                    maybeShowOrderBox(order, context);
                }
                break;
        }

        Intent resultIntent = new Intent(context, ActivityWork.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra("orderId", order.orderId);
        resultIntent.setAction("SHOW_OFFER_ORDER");

        PendingIntent offerPendingIntent = PendingIntent.getActivity(context,
                nextNotificationId,
                resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // A distance of exactly 0 shows as "--", and a null cost becomes an empty string, giving
        // text like "-- <distance_string>,  so’m".
        String searchDistance = order.distanceKm == 0f ? "--" : TextFormatter.formatOneDecimal(order.distanceKm);
        String offerDistance = order.cost != null ? order.cost.toString() : "";
        String shortMessage = searchDistance + " " + context.getString(R.string.distance_string) + ", " + offerDistance + " so’m";

        // API 21 and up gets notification_icon; earlier versions get app_icon.
        boolean lollipopVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        // Posted on the "HiveDriverChanel" channel id; auto-cancel removes the notification when
        // it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HiveDriverChanel")
                .setSmallIcon(lollipopVersion ? R.drawable.notification_icon : R.drawable.app_icon)
                .setContentTitle(order.startAddress)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(shortMessage))
                .setContentText(shortMessage)
                .setTicker(order.startAddress)
                .setAutoCancel(true);

        builder.setContentIntent(offerPendingIntent);
        Notification notification = builder.build();

        // When the service is unavailable the notify is skipped silently, yet the slot below is
        // still recorded and the id still advances.
        if(nM!=null)
            nM.notify(nextNotificationId, notification);

        // Example: id 112 writes slot 1 and the id then moves to 113; from 113 it wraps back to
        // 111, so a fourth offer overwrites the first offer's notification and slot.
        reservedIds[nextNotificationId-111] = order.orderId;

        nextNotificationId++;
        if(nextNotificationId >= 114)
            nextNotificationId = 111;
    }

    private static void maybeShowOrderBox(Order order, Context context) {
        if(disabled) return;
        boolean showBox = false;
        // The box opens only when uiState is 2, the session is online and no order other
        // than type 7 exists.
        if(App.uiState == 2) {
            // пока на линии и нет активных заказов
            showBox = ServiceLocator.getAppState().online && !hasActiveOrders();
        }
        if (showBox) {
            showOrderBox(order, context);
        }
    }

    /**
     * Returns true as soon as one offered order has a status other than 7; an empty list gives
     * false.
     */
    private static boolean hasActiveOrders() {
        boolean hasActiveOrders = false;
        for (Order item : ServiceLocator.getAppState().orders.getOfferedOrders()) {
            if (item.status != 7) {
                hasActiveOrders = true;
                break;
            }
        }
        return hasActiveOrders;
    }

    private static void showOrderBox(Order order, Context context) {
        if(disabled) return;
        // A null order returns quietly without opening anything.
        if (order == null) return;

        Intent showOrderBoxIntent = new Intent(context, ActivityOrderMessageBox.class);
        showOrderBoxIntent.putExtra("orderId_box", order.orderId);
        showOrderBoxIntent.setAction("SHOW_ORDER_MESSAGE");
        // Fired immediately, like launchOrderStatus, so the box opens without any user action.
        PendingIntent startBoxIntent = PendingIntent.getActivity(context,
                nextNotificationId,
                showOrderBoxIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            startBoxIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static void cancelAll() {
        NotificationManager nM = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if(nM!=null)
            nM.cancelAll();
    }

    /**
     * Cancels each of the three slots whose recorded id matches. An order whose slot was already
     * overwritten by rotation is not found, and an unavailable service makes this do nothing.
     */
    public static void cancelForOrder(long orderId) {
        NotificationManager nM = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if(nM == null)
            return;
        if (reservedIds[0] == orderId) {
            nM.cancel(111);
        }
        if (reservedIds[1] == orderId) {
            nM.cancel(112);
        }
        if (reservedIds[2] == orderId) {
            nM.cancel(113);
        }
    }

}

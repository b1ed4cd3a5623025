package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.order.Address2;

/**
 * Builds a car route to the point in Yandex Maps (navilistId position 3). Without it installed, its store page opens.
 */
final class YandexMapsRouteOpener {

    static void openRoute(Address2 address, Context context) {
        // coordinates is [longitude, latitude].
        double lon = address.getAddressPoint().point.coordinates[0];
        double lat = address.getAddressPoint().point.coordinates[1];
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("yandexmaps://maps.yandex.ru/?rtext=~" + lat + "," + lon + "&rtt=auto"));
        mapIntent.setPackage("ru.yandex.yandexmaps");
        if (NaviHelper.isPackageInstalled("ru.yandex.yandexmaps")) {
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            NaviHelper.openMarket("ru.yandex.yandexmaps", context);
        }
    }
}

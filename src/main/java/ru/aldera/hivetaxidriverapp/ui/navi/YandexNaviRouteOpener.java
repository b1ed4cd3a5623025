package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.order.Address2;

/**
 * Builds a route to the point in Yandex Navigator (navilistId position 2). Without it installed, its store page opens.
 */
final class YandexNaviRouteOpener {

    static void openRoute(Address2 address, Context context) {
        // coordinates is [longitude, latitude].
        double lon = address.getAddressPoint().point.coordinates[0];
        double lat = address.getAddressPoint().point.coordinates[1];
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("yandexnavi://build_route_on_map?lat_to=" + lat + "&lon_to=" + lon));
        mapIntent.setPackage("ru.yandex.yandexnavi");
        if (NaviHelper.isPackageInstalled("ru.yandex.yandexnavi")) {
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            NaviHelper.openMarket("ru.yandex.yandexnavi", context);
        }
    }
}

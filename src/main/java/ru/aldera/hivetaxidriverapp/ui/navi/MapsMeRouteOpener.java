package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.order.Address2;

/**
 * Builds a car route to the point in MAPS.ME (navilistId position 9). Without it installed, its store page opens.
 */
final class MapsMeRouteOpener {

    static void openRoute(Address2 address, Context context) {
        // coordinates is [longitude, latitude].
        double lon = address.getAddressPoint().point.coordinates[0];
        double lat = address.getAddressPoint().point.coordinates[1];
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mapsme://route?dll=" + lat + "," + lon + "&type=vehicle"));
        mapIntent.setPackage("com.mapswithme.maps.pro");
        if (NaviHelper.isPackageInstalled("com.mapswithme.maps.pro")) {
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            NaviHelper.openMarket("com.mapswithme.maps.pro", context);
        }
    }
}

/*
 * Asks Waze to start navigating to the given address point. If the app is not installed, its store
 * page opens instead.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.order.Address2;

/**
 * Starts navigation to the point in Waze (navilistId position 4). Without it installed, its store page opens.
 */
final class WazeRouteOpener {

    /**
     * Reads the point as longitude, then latitude; the URI needs them the other way round.
     */
    static void openRoute(Address2 address, Context context) {
        // coordinates is [longitude, latitude].
        double lon = address.getAddressPoint().point.coordinates[0];
        double lat = address.getAddressPoint().point.coordinates[1];
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=" + lat + "," + lon + "&navigate=yes"));
        mapIntent.setPackage("com.waze");
        // setPackage alone does not confirm the app is present, hence this check before starting
        // it.
        if (NaviHelper.isPackageInstalled("com.waze")) {
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            NaviHelper.openMarket("com.waze", context);
        }
    }
}

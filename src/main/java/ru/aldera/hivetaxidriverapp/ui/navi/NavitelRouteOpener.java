/*
 * Opens the given address point in Navitel through a geo: URI limited to that package. If the
 * package is not installed, its store page opens instead.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.order.Address2;

/**
 * Shows the point in Navitel (navilistId position 5). Without it installed, its store page opens.
 */
final class NavitelRouteOpener {

    /**
     * The address must carry a point with at least two coordinates.
     */
    static void openRoute(Address2 address, Context context) {
        // coordinates is [longitude, latitude].
        double lon = address.getAddressPoint().point.coordinates[0];
        double lat = address.getAddressPoint().point.coordinates[1];
        // Latitude comes first in geo: URIs; for example, lon 37.6 and lat 55.7 give
        // "geo:55.7,37.6".
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon));
        mapIntent.setPackage("com.navitel");
        // Checked before starting the activity, so a missing app leads to the store instead of an
        // error.
        if (NaviHelper.isPackageInstalled("com.navitel")) {
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                // Only logged; the driver sees no message if the installed app cannot handle the
                // URI.
                e.printStackTrace();
            }
        } else {
            NaviHelper.openMarket("com.navitel", context);
        }
    }
}

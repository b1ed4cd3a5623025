/*
 * Starts Google Maps navigation to one address, or opens the store page when the app is missing. A
 * null address, address point or point ends the call quietly without opening anything.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.Address2;

final class GoogleMapsRouteOpener {

    static void openGoogleMaps(Address2 address, Context context) {
        if (!NaviHelper.isPackageInstalled("com.google.android.apps.maps")) {
            NaviHelper.openMarket("com.google.android.apps.maps", context);
        } else {
            if(address == null)
                return;
            try {
                WS_AddressPoint ap = address.getAddressPoint();
                if(ap == null)
                    return;
                WS_AddressPoint.GjPoint p = ap.point;
                if (p == null)
                    return;
                // Second coordinate first: [37.6, 55.7] becomes "55.7,37.6" in the
                // google.navigation:q= URI.
                String daddr = p.coordinates[1] + "," + p.coordinates[0];
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + daddr);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // setPackage limits the intent to Google Maps, and resolveActivity makes the code
                // skip startActivity when no activity in that package handles the intent.
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(mapIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

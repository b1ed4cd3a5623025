/*
 * Opens a geo: URI built from the address's latitude and longitude with ACTION_VIEW and lets the
 * system choose the map app; 55.7, 37.6 gives "geo:55.7,37.6".
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.order.Address2;

final class GeoRouteOpener {

    static void openGeo(Address2 address, Context context) {
        Uri gmmIntentUri = Uri.parse("geo:" + address.getLatLng().latitude
                + "," + address.getLatLng().longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        context.startActivity(mapIntent);
    }
}

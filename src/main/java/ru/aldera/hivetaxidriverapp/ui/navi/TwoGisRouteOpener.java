package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.aldera.hivetaxidriverapp.order.Address2;

final class TwoGisRouteOpener {

    static void openTwoGis(Address2 address, Context context) {
        // Unlike the other openers, this one puts the first coordinate first: [37.6, 55.7] gives
        // ".../to/37.6,55.7".
        Uri gmmIntentUri = Uri.parse("dgis://2gis.ru/routeSearch/rsType/car/to/"
                + address.getAddressPoint().point.coordinates[0]
                + "," + address.getAddressPoint().point.coordinates[1]);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if (NaviHelper.isPackageInstalled("ru.dublgis.dgismobile")) {
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            NaviHelper.openMarket("ru.dublgis.dgismobile", context);
        }
    }
}

/*
 * Sends a route as a text command to the navigator package chosen in preferences, after checking
 * that the cityguide.probki.net package is installed and opening its store page if it is not.
 * Either a single destination or a whole list of addresses is turned into a waypoint string. Any
 * address without an address point stops the send entirely.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;
import android.content.Intent;

import com.hivetaxi.driver.salom.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.Address2;

final class CityGuideRouteSender {

    static void sendRoute(Address2 addressFrom, List<Address2> addressList, Context context) {
        if (!NaviHelper.isPackageInstalled("cityguide.probki.net")) {
            NaviHelper.openMarket("cityguide.probki.net", context);
            return;
        }

        String waypoints = null;
        if(addressFrom != null) {
            WS_AddressPoint apFrom = addressFrom.getAddressPoint();
            if (apFrom == null)
                return;
            WS_AddressPoint.GjPoint p1 = apFrom.point;
            // Single-destination form: a count of 1, then the second and then the first
            // coordinate, so coordinates [37.6, 55.7] give "1 55.7 37.6".
            waypoints = "1 " + p1.coordinates[1] + " " + p1.coordinates[0];
        } else if(addressList != null) {
            StringBuilder sb = new StringBuilder();
            for (Address2 a : addressList) {
                WS_AddressPoint ap = a.getAddressPoint();
                if (ap == null)
                    return;
                WS_AddressPoint.GjPoint gp = ap.point;
                sb.append(" ").append(gp.coordinates[1]).append(" ").append(gp.coordinates[0]);
            }
            waypoints = addressList.size() + sb.toString();
        }
        try {
            // The target package comes from the stored navigator index into R.array.navilistId,
            // not from the package checked above. Any exception, such as a bad index or no
            // handler, is caught and only logged.
            int naviMapsPosition =  ServiceLocator.getPreferencesStore().getNaviAppIndex();
            String[] naviMapsPackageNameArray = context.getResources().getStringArray(R.array.navilistId);
            Intent cityGuide = new Intent();
            cityGuide.setAction(Intent.ACTION_SEND);
            cityGuide.setType("vnd.android.cursor.item/vnd.net.probki.cityguide.cmd");
            cityGuide.setPackage(naviMapsPackageNameArray[naviMapsPosition]);
            cityGuide.putExtra(Intent.EXTRA_TEXT, "cgcmd setroute " + waypoints);
            context.startActivity(cityGuide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

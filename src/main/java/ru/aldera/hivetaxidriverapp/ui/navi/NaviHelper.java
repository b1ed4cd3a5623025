/*
 * Navigation helpers for the work screen. showNaviDialog lists an order's addresses that have
 * points, an optional "all route" row, and a final row that opens MapsActivity. Tapping an address
 * row calls openNavi, which switches on the stored navigator index to one of the per-app openers
 * in this package. Those openers rely on isPackageInstalled and openMarket to check for their app
 * and fall back to its store page. Every app choice comes from the navigator index in preferences
 * together with R.array.navilistId.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public final class NaviHelper {

    /**
     * A null order or a finishing activity gets an error toast; an order whose points list is null
     * returns without any message.
     */
    public static void showNaviDialog(Order order, ActivityWork aActivityOrderWork) {
        if (order == null) {
            App.instance.getBus().post(new BusShowToast(aActivityOrderWork.getString(R.string.error_order)));
            return;
        }
        if (aActivityOrderWork.isFinishing()) {
            App.instance.getBus().post(new BusShowToast(aActivityOrderWork.getString(R.string.error_order)));
            return;
        }
        if (order.points == null)
            return;

        // Dialog rows index into this filtered list, not order.points. Addresses without an
        // address point never get a row, and later positions shift down.
        List<Address2> tempListFiltered = filterValidPoints(order.points);

        int sizePoints = tempListFiltered.size();

        // With no usable point, the method posts a toast and returns to the home fragment without
        // building the dialog.
        if (sizePoints == 0) {
            App.instance.getBus().post(new BusShowToast(aActivityOrderWork.getString(R.string.error_cost_navi)));
            aActivityOrderWork.showHomeFragment(false);
            return;
        }
        final String[] items;
        int position =  ServiceLocator.getPreferencesStore().getNaviAppIndex();
        // The "all route" row appears only when the navigator index is none of 0, 1, 3, 4, 5, 9 or
        // 10 and there are at least two points. For example, index 7 with three points gives 3 + 2
        // = 5 rows, while index 4 gives 3 + 1 = 4.
        boolean mIsMultipleRoute = position != 0 && position != 9
                && position != 5 && position != 4 && position != 10 && position != 1 && position != 3 && tempListFiltered.size() > 1;
        if(mIsMultipleRoute) {
            items = new String[sizePoints+2];
        } else {
            items = new String[sizePoints+1];
        }

        final Dialog builder = new Dialog(aActivityOrderWork);
        LayoutInflater inflater = builder.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_set_navi_mode, null);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView btnNaviClose = (TextView) dialogView.findViewById(R.id.dialog_navi_cancel);
        btnNaviClose.setOnClickListener(v -> builder.dismiss());
        dialogTitle.setText(R.string.navi_title_dialog);
        LinearLayout viewNaviAddressPoints = (LinearLayout)dialogView.findViewById(R.id.navi_list_item);
        viewNaviAddressPoints.removeAllViews();

        int countNaviPoint = 0;
        // Each pass writes its address and rewrites the trailing labels one and two slots ahead.
        // The next pass overwrites them with its own address, so only the last pass's labels
        // survive. For two points with the extra row, after i=0 the array is [a0, all, maps,
        // null], and after i=1 it is [a0, a1, all, maps].
        for (int i = 0; i < sizePoints; i++) {
            Address2 tempAddress2 = tempListFiltered.get(i);
            // A null address text is shown as a placeholder string instead.
            items[i] = tempAddress2.getText() == null ? aActivityOrderWork.getString(R.string.navi_null_adress_value) : tempAddress2.getText();
            countNaviPoint = i;

            if(mIsMultipleRoute) {
                items[countNaviPoint+1] = aActivityOrderWork.getString(R.string.navi_all_route);
            }

            items[mIsMultipleRoute ? countNaviPoint+2 : countNaviPoint+1] = aActivityOrderWork.getString(R.string.navi_route_maps);
        }

        for (int j = 0; j < items.length; j++) {
            String title = items[j];
            View view = LayoutInflater.from(viewNaviAddressPoints.getContext()).inflate(R.layout.dialog_navi_row_mod, viewNaviAddressPoints, false);
            TextView mTextView = (TextView) view.findViewById(R.id.adress_value);
            // Icons are tinted per row from the theme setting: the main text colour in light mode,
            // and the night variant otherwise.
            boolean mIsDayMode = ServiceLocator.getPreferencesStore().isLightTheme();
            ImageView mVNavi = (ImageView)view.findViewById(R.id.icon_navi);
            ImageView mVMaps = (ImageView)view.findViewById(R.id.icon_maps);
            if(mIsDayMode) {
                UiUtils.tintImage(mVNavi, R.color.text_main);
                UiUtils.tintImage(mVMaps, R.color.text_main);
            } else {
                UiUtils.tintImage(mVNavi, R.color.night_text_main);
                UiUtils.tintImage(mVMaps, R.color.night_text_main);
            }
            mTextView.setText(title);
            // The last row shows the maps icon and opens MapsActivity for the order. Every other
            // row, including "all route", goes to openNaviForPoint with its index.
            if(j == items.length-1 && j != 0) {
                mVNavi.setVisibility(View.GONE);
                mVMaps.setVisibility(View.VISIBLE);
                view.setOnClickListener(v -> openMapsFromOrder(aActivityOrderWork, order, builder, v));
            } else {
                // Copied into a new local because the lambda needs an effectively final value and
                // j keeps changing.
                int finalPosition = j;
                view.setOnClickListener(v -> openNaviForPoint(aActivityOrderWork, tempListFiltered, finalPosition, builder, v));
            }
            viewNaviAddressPoints.addView(view);
        }

        // Android requires window features to be requested before setContentView, so this call has
        // to come first.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = builder.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        }
        builder.setContentView(dialogView);
        builder.show();
    }

    /**
     * The dialog is dismissed only after the start call returns; an IllegalArgumentException is
     * logged and leaves the dialog open.
     */
    private static void openMapsFromOrder(ActivityWork aActivityOrderWork, Order order, Dialog dialog, View v) {
        try {
            MapsActivity.start(aActivityOrderWork, order.orderId);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static void openNaviForPoint(ActivityWork aActivityOrderWork, List<Address2> tempListFiltered, int finalPosition, Dialog dialog, View v) {
        try {
            // The row after the points is "all route": the whole route goes to City Guide.
            if (finalPosition == tempListFiltered.size())
                CityGuideRouteSender.sendRoute(null, tempListFiltered, aActivityOrderWork);
            else
                openNavi(aActivityOrderWork, tempListFiltered.get(finalPosition));
            // Reached only when the navigator call did not throw; an IndexOutOfBoundsException
            // skips the dismiss and is only logged.
            dialog.dismiss();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the addresses in their original order and drops those whose getAddressPoint() is null.
     */
    private static List<Address2> filterValidPoints(List<Address2> aAddressList) {
        List<Address2> ret = new ArrayList<>();
        for (Address2 a : aAddressList) {
            if (a.getAddressPoint() != null)
                ret.add(a);
        }
        return ret;
    }

    static void openMarket(final String packageName, Context aContext) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            aContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            App.instance.getBus().post(new BusShowToast(aContext.getString(R.string.error_load_market)));
        }
    }

    public static boolean isPackageInstalled(String packagename){
        // "xxx" and "geo" count as installed without asking the package manager.
        if(packagename.equals("xxx") || packagename.equals("geo"))
            return true;
        // getPackageInfo throws NameNotFoundException when the package is absent, which is how
        // false is detected.
        try {
            ServiceLocator
                    .getAppContext()
                    .getPackageManager()
                    .getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The two arrays are matched by index. Every name equal to navi opens the store page for the
     * package at the same position; nothing here starts the navigator itself.
     */
    public static void openNaviByName(String navi, String[] naviMapsPackageNameArray, String[] naviMapName, Context context) {
        for(int i = 0; i < naviMapName.length; i++) {
            if(navi.equals(naviMapName[i])) {
                openMarket(naviMapsPackageNameArray[i], context);
            }
        }
    }

    public static void openNavi(Context context, Address2 address) {
        if (address == null || address.getLatLng() == null)
            return;
        int naviMapsPosition =  ServiceLocator.getPreferencesStore().getNaviAppIndex();
        String[] naviMapsPackageNameArray = context.getResources().getStringArray(R.array.navilistId);
        // The chosen package id is written to screenNote before any opener runs, whatever the
        // outcome.
        ServiceLocator.getPreferencesStore().screenNote = naviMapsPackageNameArray[naviMapsPosition];
        // Any index without a case, such as 6, 7, 8 or 11, falls to the default and sends the
        // single destination as a route command.
        switch (naviMapsPosition) {
            case 0:
                GeoRouteOpener.openGeo(address, context);
                break;
            case 1:
                TwoGisRouteOpener.openTwoGis(address, context);
                break;
            case 2:
                YandexNaviRouteOpener.openRoute(address, context);
                break;
            case 3:
                YandexMapsRouteOpener.openRoute(address, context);
                break;
            case 4:
                WazeRouteOpener.openRoute(address, context);
                break;
            case 5:
                NavitelRouteOpener.openRoute(address, context);
                break;
            case 9:
                MapsMeRouteOpener.openRoute(address, context);
                break;
            case 10:
                GoogleMapsRouteOpener.openGoogleMaps(address, context);
                break;
            default:
                CityGuideRouteSender.sendRoute(address, null, context);
                break;
        }
    }
}

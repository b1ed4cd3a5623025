/*
 * Shared base for the map fragments. It finds the host that receives map callbacks, sends route
 * requests for a list of points and works out a starting location. It also paints marker bitmaps.
 * Subclasses such as OsmMapFragment call getLocation during setup to fill currentLocation. Each
 * bitmap builder draws onto a new ARGB_8888 bitmap, so every call returns a separate image sized
 * from resources or from dp values.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.network.WSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.network.rest.modern.GpsPosition;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.navi.MapsActivity;

public abstract class AbstractMapFragment  extends FragmentWithBinding {
    /**
     * Filled by subclasses during map setup from getLocation, and may be null.
     */
    public Location currentLocation;
    boolean isBusy;
    /**
     * -1 means no order; getLocation looks up the order store only when this holds a real id.
     */
    public long orderId = -1;
    public String address;

    /**
     * The host must be a MapsActivity or else a parent fragment that implements
     * MapInteractionListener. Any other parent makes the cast throw ClassCastException, and with
     * no parent fragment the result is null.
     */
    MapInteractionListener getListener() {
        return getActivity() instanceof MapsActivity ? (MapInteractionListener)getActivity() : (MapInteractionListener) getParentFragment();
    }

    void requestRoute(final List<LatLng> points) {
        // The size check counts null entries, which are dropped only afterwards, so the filtered
        // list is checked again before the request is sent.
        if (points.size() > 1) {
            ArrayList<GpsPosition> geopoints = new ArrayList<>();
            // Points keep their input order, so the route follows them as given.
            for (LatLng geoPoint : points) {
                if (geoPoint == null)
                    continue;
                geopoints.add(new GpsPosition(geoPoint.latitude, geoPoint.longitude));
            }

            if (geopoints.size() > 1)
                WSAddressGetRoute.request(geopoints);
        }
    }

    @NonNull
    String formatDuration(int minutes) {
        if (minutes == 0)
            return "00:00";

        int h = minutes / 60;
        if (h > 0)
            minutes %= 60;

        String zero = (minutes < 10 && h > 0) ? "0" : "";

        return (h > 0) ? (h + ":" + zero + minutes) : (zero + minutes + " " + getString(R.string.min_string));
    }

    @NonNull
    Bitmap createBadgeBitmap(int colorBG, String text, int colorFG) {
        int width = getResources().getInteger(R.integer.width);
        int height = getResources().getInteger(R.integer.height);
        int marginLeft = width / 2;
        int marginTop = height / 2;
        Bitmap markerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(markerImage);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(marginTop, marginLeft, marginLeft, paint);

        paint.setAntiAlias(true);
        paint.setColor(colorBG);
        canvas.drawCircle(marginTop, marginLeft, width / 3, paint);

        paint.setColor(colorFG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(width * .5f);
        paint.setFakeBoldText(true);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        canvas.drawText(text, marginLeft - paint.measureText(text) / 2.0f, marginTop + bounds.height() / 2.0f, paint);
        return markerImage;
    }

    /**
     * Prefers the app's live location source. When that has no fix, it falls back to the first
     * location of the order with orderId, and it returns null when neither gives a value.
     */
    public Location getLocation() {
        if (App.instance.getLocationSource() != null && App.instance.getLocationSource().getLocation() != null)
            return App.instance.getLocationSource().getLocation();
        else if(orderId != -1){
            Order order = ServiceLocator.getAppState().orders.findById(orderId);
            if (order != null)
                return order.getFirstLocation();
        }
        return null;
    }

    @NonNull
    Bitmap createMarkerBitmap() {
        int width = getResources().getInteger(R.integer.width);
        int height = getResources().getInteger(R.integer.height);
        int marginLeft = width / 2;
        int marginTop = height / 2;
        Bitmap markerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(markerImage);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(getColorRes(R.color.bg_white50));
        canvas.drawCircle(marginTop, marginLeft, marginLeft, paint);

        paint.setAntiAlias(true);
        paint.setColor(getColorRes(R.color.button_primary));
        canvas.drawCircle(marginTop, marginLeft, width / 3, paint);
        return markerImage;
    }

    @NonNull
    Bitmap createCountBitmap(boolean isPrivate, String text) {
        int width = dpToPx(isPrivate ? 48 : 32), height = dpToPx(20);
        Bitmap markerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(markerImage);
        Paint paint = new Paint();

        //bg
        paint.setAntiAlias(true);
        paint.setColor(getColorRes(isPrivate ? R.color.bg_count_point_private : R.color.bg_count_point_def));
        canvas.drawRoundRect(new RectF(0, 0, width, height), 20, 20, paint);

        paint.setColor(Color.WHITE);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dpToPx(14));
        paint.setFakeBoldText(true);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //text
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float textWidth = paint.measureText(text);
        float textHeight = (bounds.height()) / 2f;
        float y = isPrivate ? 2f : 0;
        // width / 2 and height / 2 are integer divisions, so an odd pixel size loses half a pixel
        // before the text offsets are applied.
        canvas.drawText(text, (width / 2) - textWidth / 2f, (height / 2) + (textHeight - y), paint);
        return markerImage;
    }

}

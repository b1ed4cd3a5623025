/*
 * Static helpers that read device state through Android system services, mostly using the
 * application context from ServiceLocator. buildDeviceReport is the main path: it joins the
 * location-provider summary, the reformatted app version, Build fields, the sensor check, the Play
 * Services flag from VersionChecker and the screen size in px and dp into one multi-line text. The
 * keyboard and vibration helpers are independent. The helpers that fetch a service fall back to a
 * default string, or do nothing, when that service is null.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class DeviceInfo {

    /**
     * Reports only whether the GPS provider is switched on, and returns false when there is no
     * location service.
     */
    public static boolean isGpsEnabled() {
        final LocationManager locationManager = (LocationManager)
                ServiceLocator.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Lists enabled providers except "passive" under a header line. An empty list, a null list or
     * a list holding only "passive" gives the fixed message with no header. For [gps, passive,
     * network] the builder ends with "gps, network, " and the two trims leave "gps, network".
     */
    private static String getLocationProviderInfo() {
        final LocationManager locationManager = (LocationManager)
                ServiceLocator.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        StringBuilder sb = new StringBuilder("Геолокация:\n");
        List<String> providers = locationManager != null
                ? locationManager.getProviders(true)
                : null;
        int size = providers != null ? providers.size() : 0;
        if (size == 0 || (size == 1 && "passive".equals(providers.get(0)))) {
            return "нет разрешенных/отключена";
        }
        for (String lp : providers) {
            if ("passive".equals(lp)) continue;
            sb.append(lp).append(", ");
        }
        String result = sb.toString();
        result = result.substring(0, result.length() - 1); // remove the last space
        sb = new StringBuilder(result.substring(0, result.length() - 1)); // remove last comma
        return sb.toString();
    }

    /**
     * No-op for a null view, because its window token is required by the hide call.
     */
    public static void hideKeyboard(Context context, View viewForToken) {
        if (viewForToken == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(viewForToken.getWindowToken(), 0);
        }
    }

    /**
     * Uses the field's own context; a null field or a missing input service means no-op.
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) return;
        Context context = editText.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Vibrates for 100 ms through the single-duration Vibrator call.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) ServiceLocator.getAppContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    /**
     * Moves the last dotted segment onto a "build" line. For "2.5.17", i=1 appends ".5" and i=2,
     * the last, appends "\nbuild 17", giving "2.5\nbuild 17". A name without dots is returned
     * unchanged.
     */
    public static String getAppVersion() {
        String versionName = VersionChecker.getAppVersionName();
        final String[] parts = versionName.split("\\.");
        StringBuilder res = new StringBuilder(parts[0]);
        int partslength = parts.length;
        for (int i = 1; i < partslength; i++) {
            res.append(i == partslength - 1 ? ("\nbuild " + parts[i]) : ("." + parts[i]));
        }
        return res.toString();
    }

    public static String buildDeviceReport() {
        DisplayMetrics displayMetrics = ServiceLocator.getAppContext().getResources().getDisplayMetrics();
        int wp = displayMetrics.widthPixels;
        int hp = displayMetrics.heightPixels;
        StringBuilder sb = new StringBuilder();
        sb.append(DeviceInfo.getLocationProviderInfo());
        sb.append("\n");
        sb.append("Версия: ");
        sb.append(getAppVersion());
        sb.append("\nAndroid OS SDK_INT: ");
        sb.append(android.os.Build.VERSION.SDK_INT);
        sb.append("\nDEVICE: ");
        sb.append(android.os.Build.DEVICE);
        sb.append("\nМОДУЛЬ УСКОРЕНИЯ/ДВИЖЕНИЯ: ");
        sb.append(DeviceInfo.getAccelerometerStatus());
        sb.append("\nPRODUCT: ");
        sb.append(android.os.Build.PRODUCT);
        sb.append("\nMANUFACTURER: ");
        sb.append(android.os.Build.MANUFACTURER);
        sb.append("\nBRAND: ");
        sb.append(android.os.Build.BRAND);
        sb.append("\nMODEL: ");
        sb.append(android.os.Build.MODEL);
        sb.append("\nGOOGLE: ");
        sb.append(VersionChecker.isPlayServicesAvailable());
        sb.append("\nDENSITY: ");
        sb.append(displayMetrics.density);
        sb.append("\nDISPLAY: ");
        sb.append(wp);
        sb.append("px X ");
        sb.append(hp);
        sb.append("px");
        sb.append("\nDISPLAY_DP: ");
        sb.append(TextFormatter.pxToDp(wp));
        sb.append("dp X ");
        sb.append(TextFormatter.pxToDp(hp));
        sb.append("dp");
        return sb.toString();
    }

    /**
     * Returns "ДА" only when a sensor manager exists and has a default sensor of type 10, else
     * "НЕТ".
     */
    private static String getAccelerometerStatus() {
        final SensorManager sensorManager = (SensorManager) ServiceLocator.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return "НЕТ";
        Sensor sensor = sensorManager.getDefaultSensor(10);
        if (sensor == null) return "НЕТ";
        else return "ДА";
    }
}

/*
 * Holds static update state and helpers for app updates. checkForUpdate starts a
 * VersionCheckThread, which calls onVersionResult on that same background thread when a newer
 * version is published; onVersionResult records the version in latestVersion and posts a
 * BusNewVersionAvailable event on the app bus. The other helpers read the installed version name,
 * give an APK path on external storage and report whether Google Play services are available.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.network.rest.VersionResult;

public final class VersionChecker {
    public static String latestVersion;
    public static boolean updateAvailable;

    public static void checkForUpdate() {
        new VersionCheckThread().start();
    }

    /**
     * Runs on the checking thread, so latestVersion is written and the event posted off the main
     * thread.
     */
    static void onVersionResult(VersionResult versionResult) {
        latestVersion = versionResult.version;
        Log.d("verGoogle", "verGoogle=" + versionResult.version);
        updateAvailable = false;
        BusNewVersionAvailable event = new BusNewVersionAvailable(versionResult.version, false);
        App.instance.getBus().post(event);
    }

    public static String getApkPath() {
        // Returns null when external storage is not mounted; otherwise the path is
        // temp_upload/up.apk under the storage root, with the folder created when missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory()
                    .toString() + "/temp_upload";
            File f = new File(path);
            if (!f.exists()) {
                f.mkdir();
            }
            String resultPath = path + "/" + "up" + ".apk";
            Log.d("test_fail", resultPath);
            return resultPath;
        }
        return null;
    }

    public static String getAppVersionName() {
        try {
            Context context = ServiceLocator.getAppContext();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get "0.0.0" when the package lookup fails.
            return "0.0.0";
        }
    }

    static boolean isPlayServicesAvailable() {
        int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(ServiceLocator.getAppContext());
        return resultCode == ConnectionResult.SUCCESS;
    }
}

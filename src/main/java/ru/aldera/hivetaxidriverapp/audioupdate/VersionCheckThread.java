/*
 * Compares the version published for this package, fetched through the version API, with the
 * installed versionName and calls VersionChecker.onVersionResult only when the published one is
 * newer. Both strings are split on dots: a published version with more parts counts as newer
 * outright, one with fewer parts never does, and equal counts are compared part by part as
 * integers. The API call and package lookup run on this thread, not the caller's.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.VersionResult;

final class VersionCheckThread extends Thread {
    @Override
    public void run() {
        try {
            Context context = ServiceLocator.getAppContext();
            VersionResult versionResult = ServiceLocator.getVersionApi()
                    .getCurrentVersion(context.getPackageName());

            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            String version = packageInfo.versionName;

            String[] verGoogle = versionResult.version.split("\\.");
            String[] verDrivers = version.split("\\.");

            Log.d("verGoogle", "verGoogle=" + versionResult.version);
            Log.d("verGoogle", "verDrivers=" + version);

            // Components are compared from first to last when both have the same number of parts
            if (verGoogle.length > verDrivers.length) {
                // Part values are not compared here, so "1.0.0" against installed "9.9" still
                // notifies.
                VersionChecker.onVersionResult(versionResult);
            } else if (verGoogle.length == verDrivers.length) {

                // For example, "1.2.10" against installed "1.2.9" notifies, because 10 > 9.
                // "2.0.0" against "1.9.9" also notifies, because 2 > 1.
                for (int i = 0; i < verGoogle.length; i++) {
                    // A non-numeric part, e.g. "2-beta" from "1.2-beta", throws
                    // NumberFormatException, which the catch below logs with no notification.
                    int partGoogle = Integer.parseInt(verGoogle[i]);
                    int partDrivers = Integer.parseInt(verDrivers[i]);
                    if (partGoogle != partDrivers) {
                        if (partGoogle > partDrivers)
                            VersionChecker.onVersionResult(versionResult);
                        break;
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

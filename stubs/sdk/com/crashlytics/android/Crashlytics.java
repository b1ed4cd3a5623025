// Stand-in for the Crashlytics kit (not served by any registry): non-fatal exceptions go to the
// log; nothing is uploaded.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal", throwable);
    }
}

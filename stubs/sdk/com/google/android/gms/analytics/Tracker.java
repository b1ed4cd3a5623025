// Stand-in for Google Analytics' Tracker (not served by any registry): keeps the screen name and
// writes each hit to the log; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class Tracker {
    private String screenName;

    public Tracker(Context context) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Tracker", screenName + " " + hit);
    }
}

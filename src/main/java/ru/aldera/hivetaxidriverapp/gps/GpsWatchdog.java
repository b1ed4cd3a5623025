/*
 * Watches GPS health on the one-second tick and holds state that LocationTracker and FGPSDrawer
 * share. Every 30 ticks it checks whether a GPS fix arrived within the last 30 s of synced time.
 * If none did, it flips the stored source between 0 and 1, counts the error per source, and posts
 * BusRestartGPS. Once more than six checks in a row have failed, it posts BusErrorExitGPS.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorExitGPS;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusLocationChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRestartGPS;
import ru.aldera.hivetaxidriverapp.bus.BusUPD30Seconds;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;

public final class GpsWatchdog {
    private int tickCount = 0;
    Location lastLocation, fallbackLocation;
    public long lastServerSendTime;
    int totalErrorCount, googleErrorCount, gpsErrorCount;
    private int staleCount;
    long startTime;
    LatLng lastLatLng;

    /**
     * acceptLocation and each source switch set this back to 8.0, and a value of zero counts as
     * stale.
     */
    double fixScore = 8.0;

    private Location lastGpsLocation;

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds updSeconds) {
        // Records the start time on the first tick at which the app clock is non-zero.
        if ( App.instance.getCurrentTime() != 0 && startTime == 0) startTime = App.instance.getCurrentTime();

        if (staleCount > 6) {
            staleCount = 0;
            App.instance.getBus().post(new BusErrorExitGPS());
        }

        // The first check comes on the 31st tick, and after that one comes every 30 ticks.
        if (tickCount == 30) {
            tickCount = 0;
            // no fresh GPS fix within 30 s: switch the location source
            if (lastGpsLocation == null || fixScore == 0 || App.instance.getSyncedTime() - lastGpsLocation.getTime() > 30 * 1_000) {
                fixScore = 8.0;
                staleCount++;
                totalErrorCount++;
                int currentSource = ServiceLocator.getSessionStore().getGpsType();
                if (currentSource == 0) googleErrorCount++;
                else gpsErrorCount++;

                // Any source other than 0 switches to 0, so auto (2) becomes Google (0).
                int newSource = (currentSource == 0) ? 1 : 0;
                ServiceLocator.getSessionStore().setGpsType(newSource);
                App.instance.switchGpsSource(newSource);

                App.instance.getBus().post(new BusRestartGPS());
            } else {
                staleCount = 0;
            }
            // This is posted on every check, whether or not the source changed.
            App.instance.getBus().post(new BusUPD30Seconds());
        }
        tickCount++;
    }

    @Subscribe
    public void onBusLocationChanged(final BusLocationChanged busLocationChanged) {
        // Null events are ignored, so the last known fix survives them.
        if (busLocationChanged.location == null) return;
        lastLocation = busLocationChanged.location;
        lastLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    @Subscribe
    public void onBusGPSLocation(final BusGPSLocation busGPSLocation) {
        if (busGPSLocation.location == null) return;
        lastGpsLocation = busGPSLocation.location;
    }
}

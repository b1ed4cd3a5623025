// Stand-in for the Google Maps SDK (play-services-maps, not served by any registry): keeps the map state that
// the app reads and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return current -> new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return current -> position;
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return current -> new CameraPosition(target, current.zoom, current.tilt, current.bearing);
    }

    /** Centres on the bounds; the zoom stays, as nothing is drawn to fit. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return newLatLng(bounds.getCenter());
    }
}

// Stand-in for the Google Maps SDK (play-services-maps, not served by any registry): keeps the map state that
// the app reads and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Turns the current camera position into the new one. */
public interface CameraUpdate {
    CameraPosition apply(CameraPosition current);
}

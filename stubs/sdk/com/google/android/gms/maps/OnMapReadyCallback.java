// Stand-in for the Google Maps SDK (play-services-maps, not served by any registry): keeps the map state that
// the app reads and draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}

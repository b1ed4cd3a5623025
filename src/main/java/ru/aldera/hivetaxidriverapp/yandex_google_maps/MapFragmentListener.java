/*
 * Forwards osmdroid scroll and zoom events to an OsmMapFragment. Each event saves the map centre,
 * and zoom events also store the level in preferences, where setupMap reads it back.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class MapFragmentListener implements MapListener {
    final OsmMapFragment fragment;

    MapFragmentListener(OsmMapFragment osmMapFragment) {
        fragment = osmMapFragment;
    }


    @Override
    public boolean onScroll(ScrollEvent event) {
        fragment.saveMapCenter();
        return true;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        fragment.saveMapCenter();
        double zoom = event.getZoomLevel();
        // Only zoom levels inside the map's allowed range are stored.
        if (zoom >= fragment.mapView.getMinZoomLevel() && zoom <= fragment.mapView.getMaxZoomLevel()) {
            ServiceLocator.getPreferencesStore().setZoomYandex((float) zoom);
        }
        return true;
    }
}

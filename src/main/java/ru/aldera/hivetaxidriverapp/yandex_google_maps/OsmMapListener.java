/*
 * Same behaviour as MapFragmentListener but bound to FOsmMaps. Scrolling and zooming save the map
 * centre, and zoom levels within the map's range are written to preferences.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class OsmMapListener implements MapListener {
    final FOsmMaps maps;

    OsmMapListener(FOsmMaps fOsmMaps) {
        maps = fOsmMaps;
    }


    @Override
    public boolean onScroll(ScrollEvent event) {
        maps.saveMapCenter();
        return true;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        maps.saveMapCenter();
        double zoom = event.getZoomLevel();
        // Levels outside getMinZoomLevel to getMaxZoomLevel are not stored.
        if (zoom >= maps.mapView.getMinZoomLevel() && zoom <= maps.mapView.getMaxZoomLevel()) {
            ServiceLocator.getPreferencesStore().setZoomYandex((float) zoom);
        }
        return true;
    }
}

package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import androidx.fragment.app.Fragment;

import com.hivetaxi.driver.salom.R;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.views.overlay.CopyrightOverlay;
import org.osmdroid.views.overlay.TilesOverlay;

import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class OsmMapFragment extends FOsmMaps {

    public static Fragment newInstance2(String mode) {
        // No orderId argument is set here.
        return new FOsmMaps().putArgString("mode", mode).withViewId(R.layout.fg_osm);
    }

    public static Fragment newInstanceForOrder2(long orderId, String mode) {
        return new FOsmMaps()
                .putArgLong("orderId", orderId)
                .putArgString("mode", mode)
                .withViewId(R.layout.fg_osm);
    }


    @Override
    protected TilesOverlay createTilesOverlay() {
        String basePath = AppConstants.tilesUrl;

        // a relative tiles path is resolved against the server address
        if (AppConstants.tilesUrl != null && AppConstants.tilesUrl.startsWith("/")) {
            basePath = ServiceLocator.getServerConfig().getServerUrl() + AppConstants.tilesUrl;
        }
        MapTileProviderBasic tileProvider = new MapTileProviderBasic(getActivity());
        // Sends tile-completion callbacks to the map view so loaded tiles get drawn.
        tileProvider.setTileRequestCompleteHandler(mapView.getTileRequestCompleteHandler());
        // Tiles are 256 px PNGs, served for zoom levels 0 to 18 from the single base path.
        ITileSource tileSource = new XYTileSource("Mapnik", 0, 18, 256, ".png", new String[]{
                basePath
        });
        tileProvider.setTileSource(tileSource);
        return new TilesOverlay(tileProvider, getActivity());
    }

    @Override
    protected void setupMap() {
        if (mapView != null) {
            mapView.getTileProvider().clearTileCache();
            mapView.getOverlayManager().clear();

            Configuration.getInstance().setUserAgentValue("com.example.taxi.driver");
            // With no tiles URL, the map keeps its existing tiles overlay.
            if (AppConstants.tilesUrl != null) {
                mapView.getOverlayManager().setTilesOverlay(createTilesOverlay());
            }
            updateTilesColorFilter();

            CopyrightOverlay copyrightOverlay = new CopyrightOverlay(getActivity());
            copyrightOverlay.setTextSize(10);
            mapView.getOverlays().add(copyrightOverlay);
            mapView.setMultiTouchControls(true);
            mapView.setBuiltInZoomControls(false);
            mapView.getController().setZoom(ServiceLocator.getPreferencesStore().getZoomYandex());
            currentLocation = getLocation();
            centerOnLocation();


            mapView.addMapListener(new MapFragmentListener(this));
        }

    }

}

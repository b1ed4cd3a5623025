/*
 * Shows an osmdroid map whose content depends on the mode string passed as an argument: an order's
 * route, taxi stands with queue counts and orders, or the driver's own position. onActivityCreated
 * reads the arguments, resets the map through setupMap, and then either builds a route, asks for
 * stand data or places the driver marker. Later results arrive through bus subscribers for
 * locations, stand lists and route parts, and each of them adds overlays to the same MapView.
 * Touches set the userTouching flag and a task clears it five seconds later; while it is set,
 * location following pauses. routeDrawn makes the taximeter mode request its route only once.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnTouch;

import com.badoo.mobile.util.WeakHandler;
import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.CopyrightOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusResultWSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;

/**
 * Карта(OSM)
 */

public class FOsmMaps extends AbstractMapFragment implements MapUpdateListener {
	/**
	 * Handler on the main looper; both the touch reset and the delayed center report are posted
	 * through it so that they can be cancelled.
	 */
	private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

	/**
	 * Filled in by the view binding and set to null on unbind or in onDestroyView; the handlers
	 * check it before they touch the map.
	 */
	@BindView(R.id.map_osm_fragment)
	MapView mapView;

	//region КОНСТРУКТОР

	public static Fragment newInstance(String mode) {
		// Mode-only variant; without an orderId argument, onActivityCreated reads the order id as
		// -1.
		return new FOsmMaps().putArgString("mode", mode).withViewId(R.layout.fg_osm);
	}

	public static Fragment newInstanceForOrder(long pOrderId, String mode) {
		return new FOsmMaps().withViewId(R.layout.fg_osm).putArgLong("orderId", pOrderId).putArgString("mode", mode);
	}
	//endregion

	private boolean userTouching;

	/**
	 * Order looked up by orderId in the order modes; buildRoute reads its points.
	 */
	private Order order;

	/**
	 * Pending task that clears userTouching; it is kept so that a new touch can cancel it and
	 * restart the five-second delay.
	 */
	private Runnable resetTouchTask;

	/**
	 * Route from buildRoute; it stays null until an order with coordinates is found, and
	 * onMapUpdated does nothing while it is null.
	 */
	private RouteBuilder route;

	/**
	 * Set once the taximeter mode has requested its route, so that later location updates do not
	 * request it again.
	 */
	private boolean routeDrawn;

	/**
	 * Center last recorded by the fragment; in the ride map mode it is reported to the listener
	 * through onPointSelected.
	 */
	private LatLng mapCenterLatLng;

	/**
	 * First recorded center; scheduleCenterUpdate starts reporting changes only after this is set.
	 */
	private LatLng savedCenter;

	/**
	 * Single marker reused for the driver's position; onDestroyView clears it.
	 */
	private Marker driverMarker;

	/**
	 * Delayed center report, replaced on each call in the ride map mode.
	 */
	private Runnable pendingCenterTask;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Missing arguments give an orderId of -1 and a null mode; the mode decides the whole
		// setup below.
		orderId = getArguments().getLong("orderId", -1);
		address = getArguments().getString("mode", null);
		getListener().onMapReset();
		// setupMap clears the overlays and centers on the last known location before any mode adds
		// its own overlays.
		setupMap();
        switch (address) {
            case "MapsActivity":
            case "V3FOrderWork":
            case "V3FOrderInfo":
                // In the order modes there is no route without the order, so the listener is told
                // that the route is cleared.
                order = ServiceLocator.getAppState().orders.findById(orderId);
                if (order == null) {
                    getListener().onRouteCleared();
                    return;
                } else {
                    try {
                        // A failure while building the route is handled like a missing order.
                        buildRoute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getListener().onRouteCleared();
                        return;
                    }
                    // Only MapsActivity requests the route right here; the two V3 modes only build
                    // it.
                    if (address.equals("MapsActivity")) {
						onMapUpdated();
                    }
                }
                break;

            case "FMapsCountCars":
				// A stand id of -1 means the driver has no stand, so refreshStands shows the
				// orders and fits the view at once; otherwise stand data is requested first.
				if (ServiceLocator.getAppState().standPosition.id == -1) {
					refreshStands();
				} else {
					WSStandsGet.request();
				}
                break;

            case "FTaximetrRideMap":
                // A latitude of exactly 0.0 is treated as no fix, the same as a null location.
                if (getLocation() == null || getLocation().getLatitude() == 0.0)
                    getListener().onRouteCleared();
                else {
                    // The current position becomes the selected point, and the driver marker is
                    // placed there.
                    mapCenterLatLng = new LatLng(getLocation().getLatitude(), getLocation().getLongitude());
                    getListener().onPointSelected(mapCenterLatLng);
                    showDriverMarker(getLocation().getLatitude(), getLocation().getLongitude());
                }
				break;
            case "FTaximetrHive":
                order = ServiceLocator.getAppState().orders.findById(orderId);
                if (order == null)
                    getListener().onRouteCleared();
                else {
                    try {
                        buildRoute();
                    } catch (Exception ex) {
                        getListener().onRouteCleared();
                        return;
                    }
                    // routeDrawn stops a second request, which onBusUpdateLocation would otherwise
                    // also make.
                    if (routeDrawn) return;
                    onMapUpdated();
                    routeDrawn = true;
                }
                break;
        }
    }

	@OnTouch(R.id.map_tush)
	boolean onToushMap(View v, MotionEvent u) {
		// Every touch pauses location following; the task below turns it back on.
		userTouching = true;

		// Cancelling the previous reset makes following resume five seconds after the last touch,
		// not the first.
		if (resetTouchTask != null) handler.removeCallbacks(resetTouchTask);

		// через 5 секунд карта снова следует за позицией
		resetTouchTask = () -> resetUserTouch();
		handler.postDelayed(resetTouchTask, 5000L);

		// Returning false leaves the touch event unconsumed.
		return false;
	}

	private void resetUserTouch() {
		// The flag is cleared even while the fragment is hidden, so location updates are accepted
		// again once it is shown.
		userTouching = false;
	}

	//region TypeMap

	@OnTouch(R.id.bm_style_maps)
	boolean updUIMapType(View v, MotionEvent u) {
		// Only ACTION_DOWN advances the style, so one tap changes it once despite the move and up
		// events that follow.
		switch (u.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The stored style cycles 0, 1, 2, 0: for example, 2 becomes 3, which the check
				// below wraps to 0.
				int mapTypeOrdinal = ServiceLocator.getSessionStore().getMapsStyle();
				++mapTypeOrdinal;

				if (mapTypeOrdinal >= 3) mapTypeOrdinal = 0;

				ServiceLocator.getSessionStore().setMapsStyle(mapTypeOrdinal);

				// Applied at once, so the tiles repaint without recreating the fragment.
				updateTilesColorFilter();
				break;
		}
		return false;
	}

	/**
	 * Picks the tile color filter from the stored style, then invalidates the map so that it
	 * repaints.
	 */
	protected void updateTilesColorFilter() {
		final int mapTypeOrdinal = ServiceLocator.getSessionStore().getMapsStyle();

		switch (mapTypeOrdinal) {
			case 0:
				// Style 0 follows the app theme: inverted tiles for the dark theme, no filter for
				// the light one.
				boolean nightMode = !ServiceLocator.getPreferencesStore().isLightTheme();

				mapView.getOverlayManager().getTilesOverlay().setColorFilter(nightMode ? TilesOverlay.INVERT_COLORS : null);
				break;
			case 1:
			case 3:
				mapView.getOverlayManager().getTilesOverlay().setColorFilter(null);
				break;
			// Style 2 inverts the tiles whatever the theme is.
			case 2:
				mapView.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
				break;
		}
		mapView.invalidate();
	}
	//endregion

	//region LOCATION CHANGED

	@Subscribe
	public void onBusUpdateLocation(BusGoogleLocation event) {
		Location loc = event.location;
		// Updates are dropped while the user touches the map or after the view is gone;
		// currentLocation then keeps its older value.
		if (loc == null || userTouching || mapView == null) return;
		//gotLocation
		if (currentLocation == null) {
			currentLocation = loc;
			centerOnLocation();

			if (driverMarker == null) {
				showDriverMarker(currentLocation.getLatitude(), currentLocation.getLongitude());
			}
		}

		currentLocation = loc;

		// Only the taximeter mode follows the driver: it requests the route once, then moves the
		// marker and recenters on every accepted fix.
		if ("FTaximetrHive".equals(address)) {
			if (!routeDrawn) {
				onMapUpdated();
				routeDrawn = true;
			}
			GeoPoint predictedPoint = new GeoPoint(loc.getLatitude(), loc.getLongitude());

			if (driverMarker == null) showDriverMarker(predictedPoint.getLatitude(), predictedPoint.getLongitude());
			else driverMarker.setPosition(predictedPoint);

			mapView.getController().setCenter(predictedPoint);
		}
	}

	protected void saveMapCenter() {
		// Records the map's current center and passes it on for a possibly delayed report.
		IGeoPoint mapCenter = mapView.getMapCenter();

		mapCenterLatLng = new LatLng(mapCenter.getLatitude(), mapCenter.getLongitude());

		scheduleCenterUpdate();
	}

	protected void scheduleCenterUpdate() {
		// Only a visible fragment in one of the two taximeter modes reports centers.
		if (!isVisible()) return;
		if (!"FTaximetrHive".equals(address) && !"FTaximetrRideMap".equals(address)) return;

		// The first call only stores the starting center. Later calls in the ride map mode report
		// the center 300 ms after the last call, because each call cancels the task still pending.
		if (savedCenter == null) savedCenter = mapCenterLatLng;

		else {
			if ("FTaximetrRideMap".equals(address)) {
				if (pendingCenterTask != null) handler.removeCallbacks(pendingCenterTask);
				pendingCenterTask = () -> centerOnMapCenter();
				handler.postDelayed(pendingCenterTask, 300L);
			}
		}
	}

	private void centerOnMapCenter() {
		getListener().onPointSelected(mapCenterLatLng);
	}
	//endregion

	/**
	 * Обновить иконки заказов с 1-ой точкой
	 */
	private void addOrderMarkers() {
		// Adds a marker at the first point of each order; orders whose first point has no
		// coordinates or no text are skipped.
		if (!isVisible() || mapView == null) return;
		List<Order> orders;

		//orders
		orders = ServiceLocator.getAppState().orders.getAllOrders();

		if (orders.size() == 0) return;

		for (Order czOrder : orders) {
			Address2 ord = czOrder.getPoints().get(0);
			LatLng adr = ord.getLatLng();
			if (adr == null) continue;
			String title = ord.getText();
			if (title == null) continue;

			Bitmap bitmaps = createMarkerBitmap();

			GeoPoint geoPoint = new GeoPoint(adr.latitude, adr.longitude);

			Marker marker = new Marker(mapView);
			marker.setPosition(geoPoint);
			marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
			marker.setTitle(title);
			Drawable icon = toDrawable(bitmaps);
			marker.setIcon(icon);

			mapView.getOverlays().add(marker);
		}
	}

	//region ПОПОЛНЕНИЕ СТОЯНОК

	/**
	 * Пришло обновление данных стоянок
	 */
	@Subscribe
	public void onBusGotStandsList(BusGotStandsList standsPositionEvent) {
		// Ignored when the fragment is hidden or the view is gone, since the overlays need the
		// MapView.
		if (!isVisible() || mapView == null) return;

		ArrayList<WS_TaxiStand> list = standsPositionEvent.list;
		WS_StandsPosition position = ServiceLocator.getAppState().standPosition;

		for (WS_TaxiStand stan : list) {
			if (stan.id == -1) continue;

			// Only the outer ring of the stand polygon is used. Each vertex is a [longitude,
			// latitude] pair, as index 1 becomes the latitude.
			List<List<Double>> lonlat = stan.polygon.coordinates.get(0);

			// Running sums of latitudes and longitudes, divided by the size below to put the label
			// at the vertex average: the vertices [0,0], [2,0], [2,2], [0,2] give (1, 1).
			double s1 = 0, s2 = 0;

			int size = lonlat.size();

			List<GeoPoint> points = new ArrayList<>();

			for (List<Double> str : lonlat) {

				if (str == null) continue;

				s1 += str.get(1);
				s2 += str.get(0);
				points.add(new GeoPoint(str.get(1), str.get(0)));
			}

			// The driver's own stand gets the private colors, and all other stands get the default
			// ones.
			int fillColor = position.getId() == stan.id ? R.color.fill_color_private : R.color.fill_color_def;
			int strokeColor = position.getId() == stan.id ? R.color.stroke_color_private : R.color.stroke_color_def;

			Polygon polygon = new Polygon(mapView);
			polygon.setFillColor(getColorRes(fillColor));
			polygon.setStrokeColor(getColorRes(strokeColor));
			polygon.setStrokeWidth(TextFormatter.dpToPx(4));
			polygon.setPoints(points);

			mapView.getOverlays().add(polygon);

			LatLng latlng = new LatLng(s1 / size, s2 / size);

			// With no location yet, the map centers on the first stand drawn, and currentLocation
			// keeps that stand's position from then on.
			if (currentLocation == null) {
				currentLocation = new Location("GPS");
				currentLocation.setLatitude(latlng.latitude);
				currentLocation.setLongitude(latlng.longitude);
				centerOnLocation();
			}

			Bitmap bitmaps;
			// Other stands show their queue size. The driver's stand shows position and queue
			// size, so position 2 with queue size 5 gives "2 | 5".
			if (position.getId() != stan.id) {
				bitmaps = createCountBitmap(false, "" + stan.queueSize);

				GeoPoint geoPoint = new GeoPoint(latlng.latitude,  latlng.longitude);

				Marker marker = new Marker(mapView);
				marker.setPosition(geoPoint);
				marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
				marker.setTitle(stan.name);

				Drawable icon = toDrawable(bitmaps);
				marker.setIcon(icon);

				mapView.getOverlays().add(marker);

			} else {
				bitmaps = createCountBitmap(true, position.getPosition() + " | " + position.getQueueSize());

				GeoPoint geoPoint = new GeoPoint(latlng.latitude,  latlng.longitude);

				Marker marker = new Marker(mapView);
				marker.setPosition(geoPoint);
				marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
				marker.setTitle(stan.name);

				Drawable icon = toDrawable(bitmaps);
				marker.setIcon(icon);

				mapView.getOverlays().add(marker);
			}
		}

		// Orders are added once per call: here when the driver has a stand, and inside
		// refreshStands when not.
		if (ServiceLocator.getAppState().standPosition.id != -1) addOrderMarkers();
		// Then the view is fitted around everything drawn so far.
		refreshStands();

		Location location = App.component.getLocationTracker().getLastLocation();

		if (location != null) {
			showDriverMarker(location.getLatitude(), location.getLongitude());
		}
	}

	/**
	 * Без стоянки на карте заказы; вид охватывает заказы и стоянки на карте
	 */
	private void refreshStands() {
		// Orders are added here only when the driver has no stand.
		if (ServiceLocator.getAppState().standPosition.id == -1) addOrderMarkers();

		List<GeoPoint> points = new ArrayList<>();
		// Collects every marker position and polygon vertex already on the map, the driver marker
		// and stand outlines included.
		for (Overlay overlay : mapView.getOverlays()) {
			if (overlay instanceof Marker) points.add(((Marker) overlay).getPosition());
			else if (overlay instanceof Polygon) points.addAll(((Polygon) overlay).getActualPoints());
		}
		// An empty map leaves the zoom as setupMap set it.
		if (points.size() == 0) return;

		// The controller waits for the map's layout, so this also works right after onActivityCreated.
		BoundingBox box = BoundingBox.fromGeoPoints(points);
		// Zooms to the span and centers on the box: points at latitudes 55.0 and 55.2 and
		// longitudes 37.0 and 37.4 give a 0.2 by 0.4 degree span around (55.1, 37.2).
		mapView.getController().zoomToSpan(box.getLatitudeSpan(), box.getLongitudeSpan());
		mapView.getController().setCenter(box.getCenter());
	}

	//endregion

	//region РАБОТА С МАРШРУТОМ

	/**
	 * Составить маршурут с заказа
	 */
	private void buildRoute() {
		// The driver's current position, when it is known, becomes the first route point.
		LatLng currentLatLng = ServiceLocator.getCurrentPosition();

		List<Address2> sPoints = order.points;
		// Without points, or when the first point has no coordinates, route is left unchanged.
		if (sPoints == null || sPoints.size() == 0) return;

		//points
		if (sPoints.get(0).getAddressPoint() == null ||
				sPoints.get(0).getAddressPoint().point == null ||
				sPoints.get(0).getAddressPoint().point.coordinates.length == 0)
			return;

		ArrayList<Address2> aPoints = new ArrayList<>();
		ArrayList<LatLng> points = new ArrayList<>();

		// isBusy records whether the first route leg runs from the driver to the first address;
		// the route response handler uses it to split that leg off.
		isBusy = currentLatLng != null;
		if (isBusy) points.add(currentLatLng);

		// Points without coordinates are dropped from both lists. For a known position and
		// addresses A and B, the points are [driver, A, B] and the items are [A, B].
		for (Address2 cPoint : sPoints) {
			if (cPoint == null || cPoint.getLatLng() == null) continue;
			points.add(cPoint.getLatLng());
			aPoints.add(cPoint);
		}

		route = RouteBuilder.create().setItems(aPoints).setPoints(points);
	}

	private void addRouteMarkers() {
		// Markers are numbered from 1 over the addresses only, so the driver's position is not
		// counted.
		ArrayList<Address2> points = route.getItems();
		int count = points.size();

		for (int i = 0; i < count; i++) {
			Address2 point = points.get(i);

			// цвет маркера
			int bgColor = TextFormatter.getColor(R.color.bg_launch_screen);  // промежуточные
			// With three addresses, marker 1 gets bg_blue, marker 2 gets bg_launch_screen and
			// marker 3 gets bg_good; a single address gets the end color.
			if (i == 0 && i != count - 1) bgColor = TextFormatter.getColor(R.color.bg_blue);  // начало - синий
			else if (i == count - 1) bgColor = TextFormatter.getColor(R.color.bg_good);  // конец

			Bitmap markerBitmap = createBadgeBitmap(bgColor, "" + (i + 1), -1);

			//position
			LatLng pointPosition = point.getLatLng();
			GeoPoint geoPoint = new GeoPoint(pointPosition.latitude, pointPosition.longitude);

			Marker marker = new Marker(mapView);
			marker.setPosition(geoPoint);
			marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
			marker.setTitle(point.getText());

			Drawable icon = toDrawable(markerBitmap);
			marker.setIcon(icon);

			mapView.getOverlays().add(marker);
		}
	}
	//endregion

	//region МАРКЕРЫ

	protected TilesOverlay createTilesOverlay() {
		String mapUrl;

		// A URL starting with "/" is relative and gets the server's base URL in front; any other
		// value is used as it is.
		if (AppConstants.osmTilesUrl.startsWith("/"))
			mapUrl = ServiceLocator.getServerConfig().getBaseUrl() + AppConstants.osmTilesUrl;
		else mapUrl = AppConstants.osmTilesUrl;

		MapTileProviderBasic tileProvider = new MapTileProviderBasic(getActivity());
		// The provider reports finished tiles to the MapView so that it redraws.
		tileProvider.setTileRequestCompleteHandler(mapView.getTileRequestCompleteHandler());
		// Tile source covering zoom levels 0 to 18 with 256-pixel PNG tiles from mapUrl.
		tileProvider.setTileSource(new XYTileSource("Mapnik", 0, 18, 256, ".png", new String[] { mapUrl }));
		return new TilesOverlay(tileProvider, getActivity());
	}

	protected void setupMap() {
		if (mapView == null) return;
		mapView.getTileProvider().clearTileCache();
		mapView.getOverlayManager().clear();
		Configuration.getInstance().setUserAgentValue("com.example.driver");

		// Custom tiles are set only when a tile URL is configured; otherwise the MapView keeps its
		// own tile overlay.
		if (AppConstants.osmTilesUrl != null) mapView.getOverlayManager().setTilesOverlay(createTilesOverlay());
		updateTilesColorFilter();

		CopyrightOverlay copyrightOverlay = new CopyrightOverlay(getActivity());
		copyrightOverlay.setTextSize(10);
		mapView.getOverlays().add(copyrightOverlay);

		mapView.setMultiTouchControls(true);
		mapView.setBuiltInZoomControls(false);
		mapView.getController().setZoom(ServiceLocator.getPreferencesStore().getZoomYandex());

		// Centers on the last known location, or on latitude 0, longitude 0 when there is none.
		currentLocation = getLocation();
		centerOnLocation();

		mapView.addMapListener(new OsmMapListener(this));
	}

	public void centerOnLocation() {
		double latitude, longitude;
		latitude = currentLocation == null ? 0 : currentLocation.getLatitude();
		longitude = currentLocation == null ? 0 : currentLocation.getLongitude();
		GeoPoint geoPoint = new GeoPoint(latitude, longitude);
		mapView.getController().setCenter(geoPoint);
	}

	private Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(getResources(), bitmap);
	}

	/**
	 * Показать машину водителя
	 */
	private void showDriverMarker(double lat, double lon) {
		int iconWidth;
		int iconHeight;
		int iconRes;

		GeoPoint geoPoint = new GeoPoint(lat, lon);

		// The driver marker is created once and then moved; its title and icon are set again on
		// every call.
		if (driverMarker == null) driverMarker = new Marker(mapView);

		driverMarker.setPosition(geoPoint);
		driverMarker.setTitle(getString(R.string.title_marker_driver));
		driverMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);

		// The taximeter mode shows a 24x24 pin, and the other modes show a 34x42 car icon.
		iconWidth = !address.equals("FTaximetrHive") ? 34 : 24;
		iconHeight = !address.equals("FTaximetrHive") ? 42 : 24;
		iconRes = !address.equals("FTaximetrHive") ? R.drawable.car_icon : R.drawable.pin_osm;

		Bitmap icon = TextFormatter.loadScaledBitmap(iconWidth, iconHeight, iconRes);

		driverMarker.setIcon(toDrawable(icon));

		mapView.getOverlays().add(driverMarker);
	}

	@Override
	public void onDestroyView() {
		// Closes info windows and removes the driver marker before detaching the MapView. Both
		// fields are then nulled, so bus events that still arrive see a null mapView and return.
		if (mapView != null) {
			Marker.cleanDefaults();
			InfoWindow.closeAllInfoWindowsOn(mapView);
			if (driverMarker != null) driverMarker.remove(mapView);
			mapView.onDetach();
		}
		mapView = null;
		driverMarker = null;
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// The MapView pauses and resumes together with the fragment.
		if (mapView != null) mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) mapView.onResume();
	}
	//endregion

	//region ПОЛУЧЕНИЕ МАРШРУТА

	@Subscribe
	public void onBusResultWSAddressGetRoute(BusResultWSAddressGetRoute event) {
		// Route parts are ignored when the fragment is hidden, or inside ActivityWork unless
		// App.mapProvider is 1.
		if (!isVisible()) return;

		if (getActivity() instanceof ActivityWork && App.mapProvider != 1) return;

		List<WS_RoutePartInfo> responseRoute = event.result;

		if (responseRoute == null || responseRoute.size() == 0) return;

		// When isBusy is set, the first part is the driver's approach to the first address. It is
		// drawn and reported on its own, then removed so the rest covers only the order.
		if (isBusy) {
			WS_RoutePartInfo startPart = responseRoute.get(0);

			double dist = startPart.meters;
			// Distance in km is rounded half up to one decimal, and time is truncated to minutes
			// at 30 km/h: 4250 m gives "4.3" km, and 4.25 * 60 / 30 = 8.5 gives 8 minutes.
			BigDecimal bigDecimal = BigDecimal.valueOf(dist / 1000).setScale(1, RoundingMode.HALF_UP);
			// время в пути из расчёта 30 км/ч
			int minutes = (int) (((dist / 1000) * 60) / 30);

			// In the MapsActivity mode no start-leg event is posted.
			if (!address.equals("MapsActivity"))
			App.component.getBus().post(new BusResultRouteResponseStart(
				bigDecimal.toString() + " " + getString(R.string.km),
				formatDuration(minutes)));

			List<List<Double>> cPoints = startPart.points;
			ArrayList<LatLng> points = new ArrayList<>();

			if (cPoints != null && cPoints.size() != 0) {
				for (List<Double> c : cPoints) {
					// Coordinates arrive as [longitude, latitude].
					double lat = c.get(1);
					double lon = c.get(0);
					LatLng point = new LatLng(lat, lon);
					points.add(point);
				}
			}

			drawRoute(points, 10.0f, 5.0f, R.color.button_primary);

			// responseRoute is the list held by the event, so the event's own list loses this
			// part.
			responseRoute.remove(0);
		}

		if (responseRoute.size() != 0) {
			// Meters of all remaining parts are summed; parts without points still count toward
			// the distance.
			long distanceTotal = 0;

			ArrayList<LatLng> points = new ArrayList<>();

			for (WS_RoutePartInfo route : responseRoute) {
				distanceTotal += route.meters;

				if (route.points == null || route.points.size() == 0) continue;

				List<List<Double>> cPoints = route.points;

				for (List<Double> c : cPoints) {
					double lat = c.get(1);
					double lon = c.get(0);
					LatLng point = new LatLng(lat, lon);
					points.add(point);
				}
			}

			// Same rounding and 30 km/h rule as the start leg: 12000 m gives "12.0" km and 24
			// minutes.
			double dist = ((double) distanceTotal) / 1000.0;
			BigDecimal bigDecimal = BigDecimal.valueOf(dist).setScale(1, RoundingMode.HALF_UP);
			int minutes = (int) ((dist * 60) / 30);

	        App.component.getBus().post(new BusResultRouteResponse(
	                bigDecimal.toString() + " " + getString(R.string.km),
	                formatDuration(minutes)));

			// The order route is added after the approach leg, with a wider line in bg_blak.
			drawRoute(points, 12f, 6f, R.color.bg_blak);
		}

		// маркеры
		addRouteMarkers();

		// Route markers and the driver marker are added after the lines, so they come later in the
		// overlay list.
		Location location = App.component.getLocationTracker().getLastLocation();

		if (location != null) {
			showDriverMarker(location.getLatitude(), location.getLongitude());
		}
	}

	private void drawRoute(List<LatLng> points, float outlineWidth, float lineWidth, int color) {
		if (getActivity() instanceof ActivityWork && App.mapProvider != 1) return;

		// белая подложка под линией маршрута
		Polyline outline = new Polyline();
		// -1 is the ARGB value 0xFFFFFFFF. The outline is added before the colored line and is
		// wider, so it shows as a border along it: widths 10 and 5 leave 2.5 on each side.
		outline.setColor(-1);
		outline.setWidth(outlineWidth);

		ArrayList<GeoPoint> list = new ArrayList<>();

		for (int i = 0; i < points.size(); ++i) {
			LatLng latLng = points.get(i);
			list.add(new GeoPoint(latLng.latitude, latLng.longitude));
		}

		outline.setPoints(list);
		mapView.getOverlays().add(outline);

		Polyline polyline = new Polyline();
		polyline.setPoints(list);
		polyline.setColor(TextFormatter.getColor(color));
		polyline.setWidth(lineWidth);
		mapView.getOverlays().add(polyline);
		// Invalidating makes the new lines appear at once.
		mapView.invalidate();
	}
	//endregion

	//region MapUpdateListener
	@Override
	public void onMapUpdated() {
		// With no built route there is nothing to request; otherwise its points, led by the driver
		// position when known, go to requestRoute.
		if (route == null) return;
		requestRoute(route.getPoints());
	}
	//endregion
}

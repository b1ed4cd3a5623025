/*
 * Shows a Google map whose content depends on the mode string passed as the "mode" argument: an
 * order's route with numbered stops, order markers plus taxi-stand polygons with queue counts,
 * order markers around the driver, or a live navigation view that follows the car.
 * onActivityCreated reads the arguments and requests the map asynchronously; onMapReady clears and
 * styles it, then branches on the mode. For routes, buildRoute gathers the points into a
 * RouteBuilder, onMapUpdated sends them to WSAddressGetRoute, and the @Subscribe handler for the
 * result draws polylines and stops and posts distance and time on the bus. Every drawn coordinate
 * is added to the shared boundsBuilder, which fitBoundsToMap uses to frame the camera. Location
 * events move the car marker and camera, but user gestures pause camera following for five
 * seconds.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusResultWSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.network.WSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;
import ru.aldera.hivetaxidriverapp.network.rest.modern.GpsPosition;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;

public final class FGoogleMaps
        extends AbstractMapFragment
        implements OnCameraIdleListener, OnCameraMoveStartedListener, OnMapReadyCallback, MapUpdateListener
{
    /**
     * Runs on the main looper; it posts the delayed reset that ends a pause in camera following.
     */
    private final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper());
    /**
     * Null until onMapReady stores it and again after onDestroyView, so drawing methods and bus
     * handlers check it or the visibility before use.
     */
    private GoogleMap map;
    /**
     * Created once by placeCarMarker, which does nothing while this is set; onDestroyView clears
     * it so a new view gets a new marker.
     */
    private Marker carMarker;
    /**
     * Kept so that a newer camera gesture can cancel the pending reset and restart the five-second
     * pause.
     */
    private Runnable followRunnable;
    /**
     * Grows with every point included by route, stand, marker and polyline drawing; only the
     * FMapsCountCars branch of onMapReady swaps in an empty builder, so other modes frame
     * everything drawn so far.
     */
    private LatLngBounds.Builder boundsBuilder;
    /**
     * True for five seconds after a camera move that the code did not start; onBusUpdateLocation
     * ignores location events while it is set.
     */
    private boolean userMovingCamera;
    private LatLng cameraTarget;
    private Order order;
    private RouteBuilder routeBuilder;
    /**
     * Set when any route result is handled; until then each location event in FTaximetrHive mode
     * rebuilds the route from the new position and requests it again.
     */
    private boolean routeLoaded = false;
    /**
     * The position the camera last followed; it changes only on the first fix or after the car
     * moved at least 50 m.
     */
    private LatLng lastPosition;
    /**
     * Built in FMapsCountCars mode before showCarsCount runs, which uses it as the icon of each
     * order marker.
     */
    private Bitmap countIcon;

    /**
     * No orderId is stored, so onActivityCreated falls back to -1 and modes that look up an order
     * find none unless an order has that id.
     */
    public static Fragment newInstance(String mode) {
        return new FGoogleMaps().putArgString("mode", mode).withViewId(
                                    R.layout.fg_maps);
    }

    public static Fragment newInstanceForOrder(long orderId, String mode) {
        return new FGoogleMaps().putArgLong("orderId", orderId)
                                .putArgString("mode", mode)
                                .withViewId(R.layout.fg_maps);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.orderId = this.getArguments().getLong("orderId", -1L);
        // The mode is kept in the inherited address field and read by the branches in onMapReady
        // and by the location and camera handlers.
        this.address = this.getArguments().getString("mode", null);
        ((SupportMapFragment)this.getChildFragmentManager()
                                        .findFragmentById(R.id.map_google_fragment))
                                        .getMapAsync(this);
    }

    @Override
    public void onPause() {
        // Stores the current zoom before pausing so the next map opened in a zoom-restoring mode
        // starts at the same level.
        this.saveCameraZoom();
        super.onPause();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // If the fragment is hidden when the map arrives, the map is never stored, so every later
        // handler that needs it returns early.
        if (!this.isVisible()) {
            return;
        }
        this.map = googleMap;
        // The listener is told to reset before setupMap clears all overlays from the map.
        this.getListener().onMapReset();
        this.setupMap();
        String mode = this.address;

        // A switch on a String needs a non-null value; a fragment created without a "mode"
        // argument would throw here. Unknown modes only keep the cleared, styled map.
        switch (mode) {
            case "MapsActivity":
            case "V3FOrderWork":
            case "V3FOrderInfo":
                // The order comes from the app state by the id argument; without it the listener
                // is told the route is cleared and nothing is drawn.
                this.order = ServiceLocator.getAppState().orders.findById(this.orderId);
                if (this.order == null) {
                    this.getListener().onRouteCleared();
                    return;
                }

                try {
                    // Ten dp of padding on every side keeps the route and markers away from the
                    // map edges.
                    int padding_dp = TextFormatter.dpToPx(10);
                    this.map.setPadding(padding_dp, padding_dp, padding_dp, padding_dp);
                    // Passing null makes buildRoute start the route at
                    // ServiceLocator.getCurrentPosition(), when one is known.
                    this.buildRoute((LatLng)null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    this.getListener().onRouteCleared();
                    return;
                }

                // Only MapsActivity requests the route here; the two order-screen modes prepare
                // the route points in this method but send no request from it.
                if (this.address.equals("MapsActivity")) {
                    this.onMapUpdated();
                }
                break;
            case "FMapsCountCars":
                // The icon must exist before showCarsCount, whose order markers use it.
                this.countIcon = this.createMarkerBitmap();
                this.boundsBuilder = new LatLngBounds.Builder();
                this.showCarsCount();
                break;
            case "FTaximetrRideMap":
                // A latitude of exactly 0.0 counts as no fix; the listener is then told the route
                // is cleared.
                if (this.getLocation() != null && this.getLocation().getLatitude() != 0.0D) {
                    this.map.setOnCameraIdleListener(this);
                    this.map.getUiSettings().setMyLocationButtonEnabled(true);
                    // Permission counts as missing only when both fine and coarse location are
                    // denied; checkSelfPermission returns 0 when a permission is granted.
                    int locationPermissionMissing = ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 && ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0 ? 1 : 0;
                    // Below API 21 the result of the check is ignored and my-location is enabled
                    // anyway.
                    if (Build.VERSION.SDK_INT >= 21 && locationPermissionMissing != 0) {
                        return;
                    }

                    this.map.setMyLocationEnabled(true);
                    // The camera centre and markers use the location service's last location, not
                    // getLocation(), which only gated this branch.
                    this.drawOrderMarkers(App.instance.getLocationService().getLastLocation().getLatitude(),
                            App.instance.getLocationService().getLastLocation().getLongitude());
                } else {
                    this.getListener().onRouteCleared();
                    return;
                }
                break;
            case "FTaximetrHive": {
                // The order may be null here; buildRoute then draws nothing and no route is
                // requested.
                order = ServiceLocator.getAppState().orders.findById(orderId);

                UiSettings settings = map.getUiSettings();
                settings.setZoomControlsEnabled(false);
                settings.setMyLocationButtonEnabled(true);
                settings.setRotateGesturesEnabled(true);
                settings.setCompassEnabled(false);
                settings.setMapToolbarEnabled(false);
                settings.setZoomGesturesEnabled(true);
                // Restores the saved zoom first; if a location is known, the camera below replaces
                // it with zoom 17.
                map.moveCamera(CameraUpdateFactory.zoomTo(getSavedZoom()));

                int locationPermissionMissing = ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 && ActivityCompat.checkSelfPermission(ServiceLocator.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0 ? 1 : 0;
                if (Build.VERSION.SDK_INT >= 21 && locationPermissionMissing != 0) {
                    return;
                }
                map.setMyLocationEnabled(true);
                map.setTrafficEnabled(true);
                map.setBuildingsEnabled(true);
                // Type 1 is the normal road map.
                map.setMapType(1);
                // Gestures reported here pause camera following; see onCameraMoveStarted.
                map.setOnCameraMoveStartedListener(this);
                Location location = this.getLocation();
                if (location != null) {
                    // Navigation view: target at the device, zoom 17, tilt 60 degrees, bearing 0
                    // (north up) until location events set a bearing.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 17.0F, 60.0F, 0.0F));
                    map.moveCamera(cameraUpdate);
                }

                // The handler returns true, so the map's own re-centering is replaced by a tilted,
                // heading-aligned animation.
                this.map.setOnMyLocationButtonClickListener(() -> onMyLocationClicked());
                this.buildRoute((LatLng)null);

                this.onMapUpdated();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Returns true even without a location, so a click then moves nothing at all.
     */
    private boolean onMyLocationClicked() {
        Location location = this.getLocation();
        if (location != null) {
            this.animateCameraToLocation(map, location, location.getBearing());
        }

        return true;
    }

    /**
     * Starts from the current camera so unchanged fields carry over, then sets the target,
     * bearing, tilt 60 and zoom 17.
     */
    private void animateCameraToLocation(GoogleMap map, Location location, float rotation) {
        if (map == null) {
            return;
        }
        CameraPosition cameraPosition = CameraPosition.builder(map.getCameraPosition())
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .bearing(rotation)
                .tilt(60.0F)
                .zoom(17.0F)
                .build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.animateCamera(cameraUpdate);
    }

    /**
     * Same as animateCameraToLocation but keeps the current bearing.
     */
    private void animateCameraToLocationTilt(GoogleMap map, Location location) {
        if (map == null) {
            return;
        }
        CameraPosition cameraPosition = CameraPosition.builder(map.getCameraPosition())
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .tilt(60.0F)
                .zoom(17.0F)
                .build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.animateCamera(cameraUpdate);
    }

    @Subscribe
    public void onBusUpdateLocation(BusGoogleLocation event) {
        // Location events are dropped while the user is panning; after the five-second pause the
        // next event snaps the camera back.
        if (event != null && event.location != null && !this.userMovingCamera) {
            Location location = event.location;
            if ("FTaximetrHive".equals(this.address)) {
                // m/s to km/h
                float speed = location.getSpeed() * 3.6F;
                // Speed is in km/h: 2 m/s gives 7.2, above 5, so the camera turns to the travel
                // bearing; 1 m/s gives 3.6, so the bearing is kept.
                if (speed > 5.0F) {
                    this.animateCameraToLocation(this.map, location, location.getBearing());
                } else {
                    this.animateCameraToLocationTilt(this.map, location);
                }

                // The route request is repeated with each fresh position until a result has been
                // handled.
                if (!this.routeLoaded) {
                    this.buildRoute(new LatLng(location.getLatitude(), location.getLongitude()));
                    this.onMapUpdated();
                }
            }
        }
    }

    /**
     * Centres the camera on the given point at the saved zoom, then adds one marker per stop of
     * the order held by the maps activity, not the order field.
     */
    private void drawOrderMarkers(double latitude, double longitude) {
        this.cameraTarget = new LatLng(latitude, longitude);
        this.moveCameraTo(this.cameraTarget);
        Order order = this.getListener().getMapsActivity().getOrder();
        // Stop i uses loc(i+1) for the first five stops; from the sixth stop on, index 0 (loc1) is
        // reused.
        int[] markerIcons = new int[]{R.drawable.loc1, R.drawable.loc2,
                R.drawable.loc3, R.drawable.loc4, R.drawable.loc5};
        if (order != null && order.getPoints() != null) {
            List<WS_Address> addressList = order.getAddressList();
            List<Address2> points = order.getPoints();
            // Points are used only when the order has no address list; otherwise the address list
            // is drawn instead.
            if (points != null && addressList == null) {
                int size = points.size();

                for(int i = 0; i < size; ++i) {
                    Address2 address = points.get(i);
                    if (address != null && address.getAddressPoint() != null
                            && address.getAddressPoint().point != null && address.getAddressPoint().point.coordinates.length != 0) {
                        float[] coordinates = address.getAddressPoint().point.coordinates;
                        String addressName = address.getText();
                        // Coordinates are stored longitude first: index 1 is latitude, index 0 is
                        // longitude.
                        LatLng position = new LatLng(coordinates[1], coordinates[0]);
                        this.addStandMarker(position, addressName, markerIcons[i >= 5 ? 0 : i], this.map);
                    }
                }
            } else if (addressList != null) {
                int size = addressList.size();

                for(int i = 0; i < size; ++i) {
                    WS_Address address = addressList.get(i);
                    String addressName = address.getStringAdressSearsh();
                    if (address.point == null || address.point.point == null
                            || address.point.point.coordinates == null || addressName == null) {
                        // The first address lacking coordinates or a name ends the whole loop, so
                        // no later address gets a marker.
                        return;
                    }

                    float[] point = address.point.point.coordinates;
                    // The last address becomes the camera target, but the camera is not moved
                    // again in this method.
                    if (i == size - 1) {
                        this.cameraTarget = new LatLng(point[1], point[0]);
                    }

                    this.addStandMarker(new LatLng(point[1], point[0]), addressName, markerIcons[i >= 5 ? 0 : i], this.map);
                }
            }
        }
    }

    @Override
    public void onCameraIdle() {
        // Only the two taximeter modes report the map centre as the selected point and save the
        // zoom.
        if (this.isVisible() && ("FTaximetrHive".equals(this.address) || "FTaximetrRideMap".equals(this.address))) {
            cameraTarget = map.getCameraPosition().target;
            getListener().onPointSelected(cameraTarget);
            this.saveCameraZoom();
        }

    }

    /**
     * Called from onPause and onCameraIdle; does nothing before the map is ready or after the view
     * is destroyed.
     */
    private void saveCameraZoom() {
        if (this.map == null) {
            return;
        }
        final float zoom = this.map.getCameraPosition().zoom;
        ServiceLocator.getPreferencesStore().setZoomGoogle(zoom);
    }

    private float getSavedZoom() {
        return ServiceLocator.getPreferencesStore().getZoomGoogle();
    }

    @Override
    public void onCameraMoveStarted(int reason) {

        // Animations started by this code (following the car) do not pause following; gestures and
        // API-started moves do.
        if (reason == REASON_DEVELOPER_ANIMATION) {
            return;
        }

        // stop following the location for 5 seconds after the camera was moved
        this.userMovingCamera = true;
        // Cancelling the earlier reset restarts the window: moves at 0 s and 3 s resume following
        // at 8 s, not 5 s.
        if (this.followRunnable != null) {
            this.mHandler.removeCallbacks(this.followRunnable);
        }

        this.followRunnable = () -> resetUserMoving();

        this.mHandler.postDelayed(followRunnable, 5000L);

    }

    private void resetUserMoving() {
        // The flag is cleared even if the fragment is not visible when the delay ends, so location
        // updates are accepted again once it is shown.
        this.userMovingCamera = false;
        if (!this.isVisible()) {
            return;
        }
    }

    /**
     * The icon is a 24 by 29 bitmap of the given drawable scaled by TextFormatter; with a null map
     * no marker is added.
     */
    private void addStandMarker(LatLng markerLat, String title, int roundedMarkerBackground, GoogleMap map) {
        double standLatitude = markerLat.latitude;
        double standLongitude = markerLat.longitude;
        if (map != null) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(TextFormatter.loadScaledBitmap(24, 29, roundedMarkerBackground));
            MarkerOptions marker = new MarkerOptions().icon(descriptor).position(new LatLng(standLatitude, standLongitude)).title(title);
            map.addMarker(marker);
        }

    }

    /**
     * Adds one marker per order at its first point, skipping orders without points, coordinates or
     * text, and includes each in the bounds.
     */
    private void showCarsCount() {
        if (!this.isVisible()) {
            return;
        } else if (this.map == null) {
            return;
        } else {
            List<Order> ordersList = ServiceLocator.getAppState().orders.getAllOrders();
            // Normally set in onMapReady; created here if missing so include never hits null.
            if (this.boundsBuilder == null) {
                this.boundsBuilder = new LatLngBounds.Builder();
            }

            if (ordersList != null && ordersList.size() != 0) {
                boolean hasPoints = false;
                for (Order order : ordersList) {
                    if (order.getPoints() == null || order.getPoints().isEmpty()) {
                        continue;
                    }
                    Address2 address = order.getPoints().get(0);
                    LatLng latLng = address.getLatLng();
                    if (latLng == null) {
                        continue;
                    }
                    String addressName = address.getText();
                    if (addressName == null) {
                        continue;
                    }

                    boundsBuilder.include(latLng);
                    hasPoints = true;
                    MarkerOptions options = (new MarkerOptions())
                            .position(latLng).title(addressName).anchor(0.5F,
                                    0.5F).icon(BitmapDescriptorFactory.fromBitmap(countIcon));
                    map.addMarker(options);
                }

                // Bounds are fitted here only when standId is -1 and a point was added. Otherwise
                // the stands list is requested, and its handler fits and zooms the camera.
                if (hasPoints && ServiceLocator.getAppState().standPosition.id == -1) {
                    this.fitBoundsToMap();
                }
            } else {
                // With no orders, only the saved zoom is restored and nothing is framed.
                this.map.moveCamera(CameraUpdateFactory.zoomTo(this.getSavedZoom()));
            }

            // When the driver stands at a stand, the stand list is requested; onBusGotStandsList
            // draws it and frames the camera.
            if (ServiceLocator.getAppState().standPosition.id != -1) {
                WSStandsGet.request();
            }

        }
    }

    @Subscribe
    public void onBusGotStandsList(BusGotStandsList event) {
        if (!this.isVisible()) {
            return;
        } else if (this.map == null) {
            return;
        } else {
            ArrayList stands = event.list;
            WS_StandsPosition appStandPosition = ServiceLocator.getAppState().standPosition;
            Iterator iterator = stands.iterator();

            while(iterator.hasNext()) {
                WS_TaxiStand stand = (WS_TaxiStand)iterator.next();
                if (stand.id != -1L) {
                    // Each point is a list with longitude at index 0 and latitude at index 1.
                    List polygon = stand.polygon.coordinates.get(0);
                    if (polygon != null && polygon.size() != 0) {
                        ArrayList<LatLng> latLngs = new ArrayList<>();
                        int size = polygon.size();
                        double latSum = 0.0D;
                        double lngSum = 0.0D;
                        Iterator polygonIterator = polygon.iterator();

                        while(polygonIterator.hasNext()) {
                            List point = (List)polygonIterator.next();
                            if (point == null) {
                                continue;
                            }

                            latSum += (Double)point.get(1);
                            lngSum += (Double)point.get(0);
                            Double lat = (Double)point.get(1);
                            Double lng = (Double)point.get(0);
                            LatLng latLng = new LatLng(lat, lng);
                            if (this.boundsBuilder == null) {
                                this.boundsBuilder = new LatLngBounds.Builder();
                            }

                            this.boundsBuilder.include(latLng);
                            latLngs.add(latLng);
                        }

                        // marker in the middle of the stand polygon
                        LatLng standCenter = new LatLng(latSum / (double)size, lngSum / (double)size);
                        MarkerOptions markerOptions;

                        // Other stands show their queue size; the driver's own stand shows
                        // "position | queue size", for example "3 | 7".
                        if (appStandPosition.getId() != stand.id) {
                            String count = stand.queueSize + "";
                            markerOptions = (new MarkerOptions())
                                    .position(standCenter).title(stand.name)
                                    .zIndex(5.0F).anchor(0.5F, 0.5F)
                                    .icon(BitmapDescriptorFactory.fromBitmap(createCountBitmap(false, count)));
                            this.map.addMarker(markerOptions);
                        } else {
                            String addressName = appStandPosition.getName();
                            if (addressName == null) {
                                // A stand with no name falls back to the not-parking-lot string.
                                addressName = this.getString(R.string.not_parking_lot);
                            }

                            String count = appStandPosition.getPosition()
                                                + " | " + appStandPosition.getQueueSize();

                            markerOptions = (new MarkerOptions())
                                    .position(standCenter).title(addressName)
                                    .zIndex(5.0F).anchor(0.5F, 0.5F)
                                    .icon(BitmapDescriptorFactory.fromBitmap(createCountBitmap(true, count)));
                            this.map.addMarker(markerOptions);
                        }

                        // Fill and stroke use the private colors only for the stand whose id
                        // matches the driver's stand.
                        int fillColorRes = appStandPosition.getId() == stand.id
                                ? R.color.fill_color_private : R.color.fill_color_def;

                        int strokeColorRes = appStandPosition.getId() == stand.id
                                ? R.color.stroke_color_private : R.color.stroke_color_def;

                        PolygonOptions polygonOptions = (new PolygonOptions())
                                .fillColor(this.getColorRes(fillColorRes)).strokeColor(this
                                                .getColorRes(strokeColorRes)).strokeWidth((float)TextFormatter
                                                        .dpToPx(4)).addAll(latLngs);
                        this.map.addPolygon(polygonOptions);
                        // The camera is framed after each stand, yet the zoomTo below resets the
                        // zoom to the saved value, so only the framed centre remains.
                        if (this.boundsBuilder != null) {
                            this.fitBoundsToMap();
                        }

                        // placeCarMarker adds the car only the first time; later stands leave it
                        // as is.
                        LatLng currentPosition = ServiceLocator.getCurrentPosition();
                        if (currentPosition != null) {
                            this.placeCarMarker(currentPosition);
                        }

                        this.map.moveCamera(CameraUpdateFactory.zoomTo(this.getSavedZoom()));
                    }
                }
            }

        }
    }

    /**
     * Adds the car marker once and includes its position in the bounds; the map must already be
     * set when it is called.
     */
    private void placeCarMarker(LatLng latLng) {
        if (latLng != null && this.carMarker == null) {
            if (this.boundsBuilder == null) {
                this.boundsBuilder = new LatLngBounds.Builder();
            }

            this.boundsBuilder.include(latLng);
            MarkerOptions markerOptions = (new MarkerOptions())
                    .position(latLng).anchor(0.5F, 0.5F)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.car_icon));
            this.carMarker = this.map.addMarker(markerOptions);
        }
    }

    /**
     * Moves at once, with no animation, to the saved zoom, a 45-degree tilt and north up; a null
     * target is ignored.
     */
    private void moveCameraTo(LatLng latLng) {
        if (latLng == null) {
            return;
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(latLng,
                                            this.getSavedZoom(), 45.0F, 0.0F));
            this.map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Uses the screen size as the map size with 25 dp of padding; LatLngBounds.Builder.build()
     * needs at least one included point.
     */
    private void fitBoundsToMap() {
        if (!this.isVisible() || this.map == null) {
            return;
        }
        int mapWidth = this.getResources().getDisplayMetrics().widthPixels;
        int mapHeight = this.getResources().getDisplayMetrics().heightPixels;

        if (boundsBuilder == null) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngBounds(boundsBuilder.build(), mapWidth,
                        mapHeight, this.dpToPx(25));
        this.map.moveCamera(cameraUpdate);
    }

    /**
     * Prepares a route only when visible and the order's first point has coordinates; the result
     * is stored in routeBuilder for onMapUpdated.
     */
    private void buildRoute(LatLng latLng) {
        if (!this.isVisible()) {
            return;
        } else if (this.order != null && this.order.points != null) {
            if (latLng == null) {
                latLng = ServiceLocator.getCurrentPosition();
            }

            List<Address2> addressList = this.order.points;
            if (addressList.size() != 0) {
                if (addressList.get(0).getAddressPoint() != null && addressList.get(0).getAddressPoint().point != null && addressList.get(0).getAddressPoint().point.coordinates.length != 0) {
                    ArrayList<Address2> items = new ArrayList<>();
                    ArrayList<LatLng> points = new ArrayList<>();
                    if (this.boundsBuilder == null) {
                        this.boundsBuilder = new LatLngBounds.Builder();
                    }

                    // the route starts at the current position when it is known
                    this.isBusy = latLng != null;
                    if (this.isBusy) {
                        points.add(latLng);
                        this.boundsBuilder.include(latLng);
                    }

                    Iterator<Address2> iterator = addressList.iterator();

                    // Stops without a LatLng are skipped in both lists, so with a known start,
                    // points holds one more entry than items.
                    while(iterator.hasNext()) {
                        Address2 address = iterator.next();
                        if (address != null && address.getLatLng() != null) {
                            LatLng address2 = address.getLatLng();
                            points.add(address2);
                            this.boundsBuilder.include(address2);
                            items.add(address);
                        }
                    }

                    this.fitBoundsToMap();
                    // onMapUpdated reads the points; drawRouteStops reads the items to label the
                    // stops.
                    this.routeBuilder = RouteBuilder.create()
                            .setItems(items)
                            .setPoints(points);
                }
            }
        }
    }

    @Override
    public void onMapUpdated() {
        // Does nothing until buildRoute has created a route.
        if (this.routeBuilder != null) {
            ArrayList<LatLng> points = this.routeBuilder.getPoints();
            this.requestRoute(points);
        }
    }

    private void requestRoute(ArrayList<LatLng> points) {
        // A route needs at least two positions; null entries are dropped while converting to
        // GpsPosition.
        if (points.size() > 1) {
            ArrayList<GpsPosition> gpsPositions = new ArrayList<>();
            Iterator<LatLng> iterator = points.iterator();

            while(iterator.hasNext()) {
                LatLng latLng = iterator.next();
                // Null points are skipped, so the positions left are checked again before sending.
                if (latLng == null) {
                    continue;
                }

                gpsPositions.add(new GpsPosition(latLng.latitude,
                                                     latLng.longitude));
            }

            if (gpsPositions.size() > 1) {
                WSAddressGetRoute.request(gpsPositions);
            }
        }

    }

    @Subscribe
    public void onBusResultWSAddressGetRoute(BusResultWSAddressGetRoute route) {
        if (!this.isVisible()) {
            return;
        } else {
            // Set before the result is checked, so even an empty result stops the retries in
            // onBusUpdateLocation.
            this.routeLoaded = true;
            List<WS_RoutePartInfo> list = route.result;
            if (list != null && list.size() != 0) {
                if (this.isBusy) {
                    // first part: from the current position to the first address
                    WS_RoutePartInfo firstPart = list.get(0);
                    // Example: 4500 m gives 4.5 km, (int)(4.5 * 60 / 30) = 9 minutes, and the
                    // distance text "4.5".
                    double km = firstPart.meters / 1000.0;
                    // travel time in minutes at an average of 30 km/h
                    int dist = (int)(km * 60.0D / 30.0D);
                    BigDecimal distance = BigDecimal.valueOf(km)
                                            .setScale(1, RoundingMode.HALF_UP);
                    // In MapsActivity mode the time and distance to the first address are not
                    // posted.
                    boolean drivers = address.equals("MapsActivity");

                    if (!drivers) {
                        HiveBus bus = App.instance.getBus();
                        String distanceInfo = distance.toString() + " " + getString(R.string.km);
                        String time = formatDuration(dist);
                        bus.post(new BusResultRouteResponseStart(distanceInfo, time));
                    }

                    List<List<Double>> partPoints = firstPart.points;
                    ArrayList<LatLng> p = new ArrayList<>();
                    if (partPoints != null && partPoints.size() != 0) {
                        for (List<Double> position : partPoints) {
                            double lat = position.get(1);
                            double lng = position.get(0);
                            p.add(new LatLng(lat, lng));
                        }
                    }

                    // The part to the first address is thinner (14/6) and drawn at z 105/106,
                    // below the main route at z 1000/1001.
                    this.drawPolyline(p, 14.0F, 6.0F, 105.0F, 106.0F, R.color.button_primary);
                    // Removing the first part from the result list leaves only the legs between
                    // addresses for the total below.
                    list.remove(0);
                }

                if (list.size() != 0) {
                    // Legs are summed: 1200 m and 3400 m give 4.6 km and (int)(60 * 4.6 / 30) = 9
                    // minutes, as 9.2 is truncated.
                    long meters = 0L;
                    ArrayList<LatLng> p = new ArrayList<>();
                    for (WS_RoutePartInfo part : list) {
                        meters += part.meters;
                        if (part.points != null && part.points.size() != 0) {
                            for (List<Double> position : part.points) {
                                double lat = position.get(1);
                                double lng = position.get(0);
                                p.add(new LatLng(lat, lng));
                            }
                        }
                    }

                    double km = meters / 1000.0D;
                    BigDecimal distance = BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP);
                    HiveBus bus = App.instance.getBus();
                    String distanceInfo = distance.toString() + " " + this.getString(R.string.km);
                    String time = this.formatDuration((int)(60.0D * km / 30.0D));
                    bus.post(new BusResultRouteResponse(distanceInfo, time));
                    this.drawPolyline(p, 20.0F, 10.0F, 1000.0F, 1001.0F, R.color.bg_blak);
                }

                // The stops are framed first; the car and camera then move to the current
                // position, which ends centred on the car at the saved zoom.
                this.drawRouteStops();
                LatLng currentPosition = ServiceLocator.getCurrentPosition();
                if (currentPosition != null) {
                    this.placeCarMarker(currentPosition);
                    this.moveCameraTo(currentPosition);
                }

            }
        }
    }

    /**
     * Labels stops from 1: the first is blue when there is more than one stop, the last is green,
     * the ones between use the launch-screen color; a single stop is green.
     */
    private void drawRouteStops() {
        ArrayList<Address2> items = this.routeBuilder.getItems();
        int size = items.size();
        int count = 0;

        while(count < size) {
            Address2 item = items.get(count);
            int markerColor = TextFormatter.getColor(R.color.bg_launch_screen);
            if (count == 0 && count != size - 1) {
                markerColor = TextFormatter.getColor(R.color.bg_blue);
            } else if (count == size - 1) {
                markerColor = TextFormatter.getColor(R.color.bg_good);
            }

            // The counter is raised before the badge is built, so the badge text is one-based.
            ++count;
            Bitmap icon = this.createBadgeBitmap(markerColor, count + "", -1);
            LatLng position = item.getLatLng();
            if (this.boundsBuilder == null) {
                this.boundsBuilder = new LatLngBounds.Builder();
            }

            this.boundsBuilder.include(position);
            MarkerOptions markerOptions = (new MarkerOptions())
                    .position(position).title(item.getText()).anchor(0.5F, 0.5F)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon));
            this.map.addMarker(markerOptions);
            // The camera is refitted after every marker; the call for the last stop frames them
            // all.
            this.fitBoundsToMap();
        }

    }

    // draws the route twice: a wide white outline below a narrower colored line
    private void drawPolyline(List<LatLng> points, float widthFirst, float widthSecond, float zindex0, float zindex1, int color) {
        PolylineOptions options = new PolylineOptions();
        // The first line is white, wide and lower; the same options are then narrowed, colored and
        // raised for the second line on top.
        options.width(widthFirst).color(-1);

        for(int i = 0; i < points.size(); ++i) {
            LatLng latlng = points.get(i);
            if (this.boundsBuilder == null) {
                this.boundsBuilder = new LatLngBounds.Builder();
            }

            this.boundsBuilder.include(latlng);
            options.add(latlng);
        }

        // The points are added to the bounds even when the map is gone and nothing is drawn.
        options.zIndex(zindex0);
        if (this.map == null) {
            return;
        }
        this.map.addPolyline(options);
        options.zIndex(zindex1);
        options.width(widthSecond).color(TextFormatter.getColor(color));
        this.map.addPolyline(options);
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation location) {
        if (this.map != null && isVisible()) {
            Location loc = location.location;
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            LatLng currentLocation = new LatLng(latitude, longitude);
            // placeCarMarker creates the marker on the first fix, so setPosition below has a
            // marker to move.
            if (this.carMarker == null) {
                this.placeCarMarker(currentLocation);
            }

            this.carMarker.setPosition(currentLocation);
            if (this.lastPosition != null) {
                double distance = SphericalUtil.computeDistanceBetween(this.lastPosition, currentLocation);
                if (distance < 50.0D) {
                    return;
                }

                // Heading in degrees clockwise from north, in the range -180 to 180, from the last
                // followed position to this one.
                float rotation = this.computeHeading(this.lastPosition, currentLocation);
                this.carMarker.setRotation(rotation);
            }

            this.lastPosition = currentLocation;
            this.map.animateCamera(CameraUpdateFactory.newLatLng(currentLocation));
        }

    }

    /**
     * Delegates to SphericalUtil, which gives the initial great-circle bearing between the two
     * points.
     */
    private float computeHeading(LatLng lastPosition, LatLng mapMoveLatLng) {
        return (float)SphericalUtil.computeHeading(lastPosition, mapMoveLatLng);
    }

    /**
     * Clearing removes overlays from any earlier drawing; marker clicks open the info window and
     * return true, so the map does not also recentre on the marker.
     */
    private void setupMap() {
        this.map.clear();
        this.map.setOnMarkerClickListener(marker -> showMarkerInfo(marker));
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.applyMapStyle();
        this.map.getUiSettings().setCompassEnabled(false);
    }

    private static boolean showMarkerInfo(Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    /**
     * Cycles the stored style 0, 1, 2, 3 and back to 0, applying it at once when a map exists.
     */
    @OnClick({R.id.bm_style_maps})
    public void updUIMapType() {
        int mapType = ServiceLocator.getSessionStore().getMapsStyle();
        ++mapType;
        if (mapType == 4) {
            mapType = 0;
        }

        ServiceLocator.getSessionStore().setMapsStyle(mapType);
        if (this.map != null) {
            this.applyMapStyle();
        }
    }

    /**
     * Style 0 follows the app theme, night when the theme is not light; 1 is the default style, 2
     * night, 3 retro; other values leave the style unchanged.
     */
    private void applyMapStyle() {
        int mapType = ServiceLocator.getSessionStore().getMapsStyle();
        switch(mapType) {
            case 0:
                boolean nightMode = !ServiceLocator.getPreferencesStore().isLightTheme();
                MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this.getActivity(), R.raw.mapstyle_night);
                this.map.setMapStyle(nightMode ? style : null);
                break;
            case 1:
                this.map.setMapStyle((MapStyleOptions)null);
                break;
            case 2:
                this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getActivity(), R.raw.mapstyle_night));
                break;
            case 3:
                this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getActivity(), R.raw.mapstyle_retro));
                break;
            default:
                break;
        }

    }

    /**
     * Clearing and nulling the map makes later bus events that check it skip drawing; nulling the
     * car marker lets a new view add a fresh one.
     */
    @Override
    public void onDestroyView() {
        if (this.map != null) {
            this.map.clear();
        }

        this.map = null;
        this.carMarker = null;
        super.onDestroyView();
    }
}

/*
 * Decides once, at start, how an ArrivalView should react to the driver's position against the
 * order's last route point. start registers the checker on the app bus, loads the order from app
 * state and runs update. update reads the destination-correction setting and the location tracker,
 * then calls exactly one ArrivalView callback. The skipped, far-from-destination and location-lost
 * outcomes also unregister from the bus. The handleSyncedOrder outcomes leave it registered.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import com.google.maps.android.SphericalUtil;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.Order;

public final class ArrivalChecker {
    private ArrivalView arrivalView;
    private Order order;

    /**
     * Call this before anything else: every private method reads the arrivalView and order fields
     * that it sets, and update expects findById to return an order.
     */
    public void start(ArrivalView arrivalView, long orderId) {
        this.arrivalView = arrivalView;
        App.instance.getBus().register(this);
        this.order = ServiceLocator.getAppState().orders.findById(orderId);
        this.update();
    }

    /**
     * True when the order has a single point or no last coordinate. For example, a two-point order
     * whose last point has no coordinate counts as having no destination.
     */
    private boolean hasNoDestination() {
        return this.order.points.size() == 1 || this.order.getLastLatLng() == null;
    }

    private void stopTracking() {
        this.arrivalView.onCheckSkipped();
        App.instance.getBus().unregister(this);
    }

    private void update() {
        // The check only runs when enabled and the driver is outside the destination radius
        if (ServiceLocator.getAppState().settings.isDestinationCorrectionOffer()) {
            if (!hasNoDestination() && this.handleLocationLost()) {
                return;
            } else if (!isDriverNearby()) {
                if (hasNoDestination() && !this.order.routeModificationAllowed) {
                    this.stopTracking();
                } else if (hasNoDestination() && this.order.routeModificationAllowed) {
                    this.arrivalView.handleSyncedOrder(this.order.orderId, true);
                } else if (!hasNoDestination() && this.order.routeModificationAllowed) {
                    this.arrivalView.handleSyncedOrder(this.order.orderId, false);
                } else {
                    this.notifyArrived();
                }
            } else {
                this.stopTracking();
            }
        } else {
            this.stopTracking();
        }

    }

    private void notifyArrived() {
        this.arrivalView.onFarFromDestination();
        App.instance.getBus().unregister(this);
    }

    /**
     * Always false when there is no destination, because of the short circuit. Otherwise the
     * distance is cut to whole meters before the compare. With a radius of 100, a distance of 99.7
     * m becomes 99 and counts as nearby, while 100.4 m becomes 100 and does not.
     */
    private boolean isDriverNearby() {
        return !this.hasNoDestination() && !this.handleLocationLost() && ServiceLocator.getAppState().settings.getOrderFinishRadius() > (int) SphericalUtil.computeDistanceBetween(App.instance.getLocationTracker().getLatLng(), this.order.getLastLatLng());
    }

    /**
     * A null tracker and a tracker with no fix are both treated as lost: the view is told and the
     * checker leaves the bus. Calling this also has side effects, not just a check.
     */
    private boolean handleLocationLost() {
        if (App.instance.getLocationTracker() == null || App.instance.getLocationTracker().getLatLng() == null) {
            this.arrivalView.onLocationUnavailable();
            App.instance.getBus().unregister(this);
            return true;
        }

        return false;
    }
}

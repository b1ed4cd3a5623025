package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * What ArrivalChecker reports when the driver wants to finish an order. Only onCheckSkipped (the
 * finish may go ahead) must be handled; a screen that handles nothing else can pass a lambda.
 */
public interface ArrivalView {
    /**
     * Near the destination, the check is off, or there is no destination on an order whose route
     * cannot be changed.
     */
    void onCheckSkipped();

    /**
     * Far from the destination on an order whose route may be changed.
     * @param noDestination the order has no destination point
     */
    default void handleSyncedOrder(long orderId, boolean noDestination) {
    }

    /**
     * Far from the destination on an order whose route cannot be changed.
     */
    default void onFarFromDestination() {
    }

    /**
     * No usable location fix.
     */
    default void onLocationUnavailable() {
    }
}

package ru.aldera.hivetaxidriverapp.order;

import android.location.Location;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.d.CostCalculator;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;

/**
 * Per-order work of the current session: the event log of an active order and the order's
 * taximeter calculators.
 */
public final class UserSession {

    /**
     * Logs a work event (code and name) under the given id (an order id, or a time), with the
     * position when known.
     */
    public void sendEvent(Long orderId, Location location, String name, int code) {
        Log.i("UserSession", orderId + " " + code + " " + name
                + (location != null ? " " + location.getLatitude() + "," + location.getLongitude() : ""));
    }

    /**
     * Builds the taximeter calculator of a current order when it has none yet.
     */
    public void loadCalculation(Long orderId) {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null || CalculatorRegistry.getInstance().get(order.getBaseName()) != null) return;
        order.createDriverTariff(order.tariffDto, order.getBaseName());
    }

    /**
     * Stops and drops the order's calculators once the order is completed.
     */
    public void releaseOrder(long orderId) {
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return;
        for (String name : new String[]{order.getBaseName(), order.getContName()}) {
            CostCalculator calculator = CalculatorRegistry.getInstance().get(name);
            if (calculator != null) calculator.release();
        }
    }
}

/*
 * Records how many drivers are on shift and how many are on an order, as pushed by the server.
 * handle copies both counts into the shared DriverState. It then posts BusDriverInfoChanged so
 * that views showing driver info refresh.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.order.DriverState;

public class WSMethodOnShiftCountsChange extends WSMessage {
    /* Service */

    public static class Params {
        /* Data */

        @SerializedName("department")
        long department;
        @SerializedName("onShift")
        int onShift;
        @SerializedName("onOrder")
        int onOrder;
    }

    /* Params */
    @SerializedName("params")
    Params params;

    /* Constructors */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOnShiftCountsChange() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        DriverState driverState = ServiceLocator.getAppState();
        // Both counts overwrite the previous values outright; the server sends totals, not
        // differences.
        driverState.onShiftCount = params.onShift;
        driverState.onOrderCount = params.onOrder;

        // Posted after both fields are set, so a subscriber never sees one count updated without
        // the other.
        App.instance.getBus().post(new BusDriverInfoChanged());
    }
}

/*
 * Stores the call status the server reports for one known order and tells listeners which order
 * changed. handle looks the order up by id and writes the status into it. It then posts
 * BusUpdateOrders with a one-element id set. Unknown order ids are ignored without any event.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.order.Order;

public final class WSMethodCallStatus extends WSMessage {
    /* Service */

    static class CallStatus {
        long orderId;
        int status;

        private CallStatus() {
        }
    }

    /* Params */
    @SerializedName("params")
    WSMethodCallStatus.CallStatus params;

    /* Constructors */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodCallStatus() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        // The lookup searches the shared order store by id alone.
        Order order = ServiceLocator.getAppState().orders.findById(params.orderId);

        // order not found
        if (order == null)
            return;

        // The server status value is stored as the order's callStatus.
        order.callStatus = params.status;

        // The set holds only params.orderId, so listeners refresh just that order.
        Set<Long> ordersUpdated = new HashSet<>();
        ordersUpdated.add(params.orderId);
        App.instance.getBus().post(new BusUpdateOrders(ordersUpdated));
    }
}

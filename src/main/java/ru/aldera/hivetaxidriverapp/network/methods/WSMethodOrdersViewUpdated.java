/*
 * Merges one named order list pushed by the server, with its added, updated and removed orders,
 * into the local order store. The list name selects the store type. Added orders play sounds,
 * start timer tracking and may trigger taximeter tariff requests or notifications. Updated orders
 * refresh their tracked status. Removed orders release their cost calculators and cancel their
 * notifications. When the message is the initial snapshot, stored orders missing from it are also
 * dropped. At the end, the method posts one event saying which order to show and events telling
 * listeners that the list and the orders changed.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.OrderNotifier;
import ru.aldera.hivetaxidriverapp.audioupdate.OrderTimerManager;
import ru.aldera.hivetaxidriverapp.audioupdate.SoundPlayer;
import ru.aldera.hivetaxidriverapp.bus.BusIsStartOrdersViewApply;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.d.CostCalculator;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSOrderTariffForTaximeter;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.order.StatusComparator;

public final class WSMethodOrdersViewUpdated extends WSMessage {
    /* Service */

    static class ReceivedOrdersList {
        /* Data */

        @SerializedName("name")
        String name;
        @SerializedName("added")
        ArrayList<WS_Order> added;
        @SerializedName("updated")
        ArrayList<WS_Order> updated;
        @SerializedName("removed")
        ArrayList<Long> removed;

        private ReceivedOrdersList() {
        }
    }

    /* Params */
    @SuppressWarnings("UnusedDeclaration")
    @SerializedName("params")
    WSMethodOrdersViewUpdated.ReceivedOrdersList params;

    @SerializedName("method")
    public String method;

    /* Constructors */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOrdersViewUpdated() {
    }

    /**
     * OrdersViewUpdated circle
     */
    @Override
    public void handle() {
        super.handle();

        // Shared state read and written throughout; the order store, the timer manager and the
        // sound player are all reached through ServiceLocator.
        DriverState app_state = ServiceLocator.getAppState();
        // An order view update shows the session online; the apply event is posted before any
        // orders are processed.
        app_state.online = true;

        App.instance.getBus().post(new BusIsStartOrdersViewApply(false));

        // Maps the list name to a store type: "driver.preorders" gives 1, "driver.assigned" gives
        // 2, and any other name stays 0; e.g. "driver.assigned" gives sort 2.
        int sort = 0;
        if (params.name.equals("driver.preorders"))
            sort = 1;
        if (params.name.equals("driver.assigned"))
            sort = 2;

        // Collects every added and updated order id; removed ids are not added.
        Set<Long> ordersUpdated = new HashSet<>();
        // True only for the initial snapshot; it enables the reconciliation pass after the
        // removals.
        boolean postedOrderList = method.equals("Order.view.initialized");

        List<Order> currentOrders = app_state.orders.copyOrdersByType(sort);
        int c = currentOrders.size();

        // drop empty slots from the stored list
        for (int i = c - 1; i >= 0; i--) {
            // Iterating from the last index down keeps the indices still to be visited unchanged
            // as null entries are removed.
            Order order = currentOrders.get(i);
            if (order == null)
                app_state.orders.removeOrderAt(i, sort);
        }

        boolean updateList = false;
        boolean updateMap = false;
        boolean isShowPreOrderNotify = false;
        boolean isShowOrderNotify = false;

        // orderStatus and orderId track the highest-ranked status seen so far across the assigned
        // list; orderId stays -1 unless some order outranks the starting status 0.
        int orderStatus = 0;
        long orderId = -1L;
        boolean isOfferTakenOrder = false;

        // params.added, params.updated and params.removed are iterated without null checks, so the
        // server must send all three lists.
        for (WS_Order wsOrder : params.added) {
            ordersUpdated.add(wsOrder.id);

            // An id not yet tracked by the timer manager counts as new: in list 0 it raises the
            // new-order sound flag, and in list 1 the pre-order flag.
            if (!ServiceLocator.getOrderTimerManager().contains(wsOrder.id) && sort == 0) {
                ServiceLocator.getOrderTimerManager().addOrder(wsOrder.id);
                isShowOrderNotify = true;
            }

            if (!ServiceLocator.getOrderTimerManager().contains(wsOrder.id) && sort == 1) {
                ServiceLocator.getOrderTimerManager().addOrder(wsOrder.id);
                isShowPreOrderNotify = true;
            }

            // applyOrder may return null, in which case only the id and the list flag are recorded
            // for this entry.
            Order order = ServiceLocator.getAppState().orders.applyOrder(wsOrder, sort);

            if (order != null) {
                if (sort == 2) {
                    StatusComparator lastStatus = ServiceLocator.getOrderTimerManager().get(order.orderId);
                    // For assigned orders, the following block runs only when the order is
                    // untracked or its status ranks above the last tracked one (compareRank
                    // returns 1).
                    if (lastStatus == null || StatusComparator.compareRank(order.status, lastStatus.status) == 1) {
                        // Sound 4 plays only for an order seen for the first time or one whose
                        // previous tracked status was 7 or 1.
                        if (lastStatus == null || lastStatus.status == 7 || lastStatus.status == 1) {
                            ServiceLocator.getSoundPlayer().playSound(4, false);
                        }

                        OrderTimerManager.getOrCreate(order.orderId);

                        // Status 7 is excluded from the show-order choice; e.g. statuses 5 and 7
                        // added together leave orderStatus 5 and set isOfferTakenOrder.
                        if (order.status != 7 && StatusComparator.compareRank(order.status, orderStatus) == 1) {
                            orderStatus = order.status;
                            orderId = order.orderId;
                        }

                        if (order.status == 7)
                            isOfferTakenOrder = true;

                        // Tariffs are requested only while a shift is running;
                        // WSMethodOnShiftEnded sets -1.
                        if (app_state.shiftStatus != -1) {
                            // The returned request id is kept so the tariff answer can be matched
                            // to this order.
                            order.tariffRequestId = WSOrderTariffForTaximeter.request(order.orderId);
                        }
                    }
                } else if (sort == 0 && App.uiState == 2) {
                    // New orders in list 0 get a system notification only while App.uiState is 2.
                    OrderNotifier.showOfferNotification(order);
                }

                // Runs for every applied order, so the next message compares its status against
                // this one.
                OrderTimerManager.getOrCreate(order.orderId).status = order.status;
            }

            updateList = true;
        }

        // Each sound plays at most once per message, however many new orders arrived.
        if (isShowOrderNotify)
            ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_GOT_NEW_ORDER, false);

        if (isShowPreOrderNotify)
            ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_PRE_ORDER, false);

        for (WS_Order wsOrder : params.updated) {
            Order order = ServiceLocator.getAppState().orders.applyOrder(wsOrder, sort);
            ordersUpdated.add(wsOrder.id);

            // Only assigned orders that applied successfully get status tracking, tariff requests
            // and map checks.
            if (sort == 2 && order != null) {
                StatusComparator lastStatus = ServiceLocator.getOrderTimerManager().get(order.orderId);
                if (lastStatus == null || StatusComparator.compareRank(order.status, lastStatus.status) == 1) {
                    // An order that outranks its previous status may become the order to show; an
                    // order whose status did not advance only has its stored status refreshed.
                    lastStatus = OrderTimerManager.getOrCreate(order.orderId);

                    if (StatusComparator.compareRank(order.status, orderStatus) == 1) {
                        orderStatus = order.status;
                        orderId = order.orderId;
                    }
                }

                // lastStatus is non-null here, because a null entry was replaced by getOrCreate in
                // the branch above.
                lastStatus.status = order.status;

                // With no shift running, the tariff request and the map check are skipped for this
                // order.
                if (app_state.shiftStatus == -1)
                    continue;

                // An update to status 4 triggers a new tariff request.
                if (order.status == 4) {
                    order.tariffRequestId = WSOrderTariffForTaximeter.request(order.orderId);
                }

                // Any route, car option or parameter change in the update marks the map as
                // changed; the sound then plays once after the loop.
                if (wsOrder.route != null || wsOrder.carOptions != null || wsOrder.parameters != null) {
                    updateMap = true;
                }
            }
        }

        if (updateMap) {
            ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_OFFER_2, false);
        }

        // updateList is set for every removed id, even one the store does not hold.
        for (long orderIdIt : params.removed) {
            Order order = ServiceLocator.getAppState().orders.findByIdAndType(orderIdIt, sort);

            // Both calculators are released before removal. isSearching and finished are read first
            // because the order leaves the list next; either means the driver asked for the removal.
            if (order != null) {
                CostCalculator calc = CalculatorRegistry.getInstance().get(order.getBaseName());
                if (calc != null)
                    calc.release();

                calc = CalculatorRegistry.getInstance().get(order.getContName());
                if (calc != null)
                    calc.release();

                // Passed to BusOrderRemoved as its second argument.
                boolean isPreorder = order.isSearching || order.finished;
                ServiceLocator.getAppState().orders.removeOrder(orderIdIt, sort);

                App.instance.getBus().post(new BusOrderRemoved(orderIdIt, isPreorder, sort));
                OrderNotifier.cancelForOrder(orderIdIt);
            }
            updateList = true;
        }

        // For the initial snapshot, any stored order of this type whose id is in neither added nor
        // updated is removed as stale; e.g. stored ids 1, 2, 3 with added 1 and updated 3 drop
        // order 2.
        if (postedOrderList) {
            // The store is copied first, so removing orders inside the loop does not disturb the
            // iteration.
            for (Order order : ServiceLocator.getAppState().orders.copyOrdersByType(sort)) {
                boolean isFoundAdded = false;

                for (WS_Order wsOrder : params.added) {
                    if (wsOrder.id == order.orderId) {
                        isFoundAdded = true;
                        break;
                    }
                }

                if (!isFoundAdded) {
                    for (WS_Order wsOrder : params.updated) {
                        if (wsOrder.id == order.orderId) {
                            isFoundAdded = true;
                            break;
                        }
                    }
                }

                if (!isFoundAdded) {
                    ServiceLocator.getAppState().orders.removeOrder(order.orderId, sort);
                    App.instance.getBus().post(new BusOrderRemoved(order.orderId, order.isSearching || order.finished, sort));
                    OrderNotifier.cancelForOrder(order.orderId);
                    updateList = true;
                }
            }
        }

        // A specific order to show takes precedence; the order list is requested only when no
        // order was chosen but a status-7 order arrived.
        if (orderId > 0)
            App.instance.getBus().post(new BusWishShowOrder(orderId, 3));
        else if (isOfferTakenOrder)
            App.instance.getBus().post(new BusWishShowOrderList(3));

        // The list event goes out before the per-order update event.
        if (updateList)
            App.instance.getBus().post(new BusOrdersListChanged());

        if (ordersUpdated.size() > 0)
            App.instance.getBus().post(new BusUpdateOrders(ordersUpdated));

    }
}

/*
 * Keeps the driver's orders in memory in three lists plus one active order, chosen by an integer
 * type: 0 regular, 1 preorders, 3 the active order, and any other value the offered list.
 * applyOrder is the entry point for server data: it merges a WS_Order into the stored order with
 * the same id and type, or builds a new one and files it through insertOrder, which re-sorts
 * preorders and offered orders. Every public method is synchronized on the store, and public list
 * getters return new lists, though the Order objects inside are shared. Status checks such as
 * canActivate, isOnTrip and getActiveOrderId scan only the offered list.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_OrderAction;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;

public final class OrderStore {
    /**
     * Appended in arrival order and never sorted.
     */
    private final List<Order> regularOrders = new ArrayList<>();
    /**
     * Sorted by orderTime each time an order is inserted, with null times last.
     */
    private final List<Order> preorders = new ArrayList<>();
    /**
     * Sorted by startDate each time an order is inserted; later updates through applyOrder do not
     * re-sort it.
     */
    private final List<Order> offeredOrders = new ArrayList<>();
    /**
     * Held apart from the lists; only type 3 reads and writes it.
     */
    private Order activeOrder;

    /**
     * True only when activationInfo is null and at least one offered order has status 2, 3 or
     * 4. It scans a copy of the offered list.
     */
    public synchronized boolean canActivate(final WS_ActivationInfo activationInfo) {
        final List<Order> copiedOrders = getOfferedOrders();
        boolean hasStartedOrder = false;
        if (copiedOrders.size() != 0) {
            for (final Order order : copiedOrders) {
                if (order.status == 2 || order.status == 3 || order.status == 4) {
                    hasStartedOrder = true;
                }
            }
        }
        return activationInfo == null && hasStartedOrder;
    }

    public synchronized Order findById(final long orderId) {
        // Checks the active order first, then the regular, preorder and offered lists in that
        // order, returning the first match and skipping null entries.
        if (activeOrder != null && activeOrder.orderId == orderId) {
            return activeOrder;
        }
        for (final Order order : getAllOrders()) {
            if (order != null && order.orderId == orderId) {
                return order;
            }
        }
        return null;
    }

    public synchronized Order findByIdAndType(final long orderId, final int orderType) {
        // For type 3 this searches a one-element copy holding the active order, so a match is
        // still the live active order.
        for (final Order order : listForType(orderType)) {
            if (order.orderId == orderId) {
                return order;
            }
        }
        return null;
    }

    /**
     * A new order whose points list is empty is not stored here, though applyOrder still returns
     * it. Preorders and offered orders go to the front and are then stably sorted, so among equal
     * times the newest insert comes first; type 3 replaces the active order outright.
     */
    private synchronized void insertOrder(final Order orderis, final int orderType) {
        if (orderis.points.size() == 0) return;
        if (orderType != 0 && orderType != 1 && orderType != 3) {
            offeredOrders.add(0, orderis);
            sortOfferedOrders();
        } else if (orderType == 1) {
            preorders.add(0, orderis);
            sortPreorders();
        } else if (orderType == 3) {
            activeOrder = orderis;
        } else {
            regularOrders.add(orderis);
        }
    }

    public synchronized void removeOrder(final long id, final int type) {
        // The active order is cleared without comparing ids, because the list listForType gives
        // for type 3 is a copy and removing from it would change nothing.
        if (type == 3) {
            activeOrder = null;
        } else {
            Order ord = findByIdAndType(id, type);
            if (ord != null) {
                listForType(type).remove(ord);
            }
        }
    }

    /**
     * Returns the live list for every type except 3, so callers can change the store through it;
     * for 3 it returns a new list holding the active order, if any.
     */
    private synchronized List<Order> listForType(final int type) {
        switch (type) {
            case 0:
                return regularOrders;
            case 1:
                return preorders;
            case 3:
                List<Order> newList = new ArrayList<>(1);
                if (activeOrder != null) newList.add(activeOrder);
                return newList;
            default:
                return offeredOrders;
        }
    }

    public synchronized List<Order> copyOrdersByType(final int orderType) {
        return new ArrayList<>(listForType(orderType));
    }

    /**
     * Merges srcOrder into the stored order with the same id and type, or into a new Order. Most
     * fields are copied only when non-null, so a partial update leaves earlier values in place.
     * Returns the Order, or null when the source route is present but empty.
     */
    public synchronized Order applyOrder(final WS_Order srcOrder, final int orderType) {
        Order dest = findByIdAndType(srcOrder.id, orderType);
        boolean insertNewOne = false;
        if (dest == null) {
            dest = new Order();
            dest.orderId = srcOrder.id;
            insertNewOne = true;
        }
        if (srcOrder.sourceId != null) dest.sourceId = srcOrder.sourceId;
        if (srcOrder.carOptions != null) dest.tariffOptions = srcOrder.carOptions;
        if (srcOrder.loyaltyProgram != null) dest.loyaltyProgram = srcOrder.loyaltyProgram;

        if (srcOrder.preorder != null) dest.isPreorder = srcOrder.preorder;

        if (srcOrder.distanceFromDriver != null) dest.distanceFromDriver = srcOrder.distanceFromDriver;

        // Unlike the fields around it, this is overwritten on every call, from the type alone.
        dest.isReturnTrip = orderType == 1;

        // The source distance is divided by 1000; e.g. 2500 becomes 2.5.
        if (srcOrder.distance != null) dest.distanceKm = srcOrder.distance / 1000f;
        if (srcOrder.routeModificationAllowed != null) dest.routeModificationAllowed = srcOrder.routeModificationAllowed;

        if (srcOrder.costModifier != null) dest.setModifier(srcOrder.costModifier);

        DriverSettings driverSettings = ServiceLocator.getAppState().settings;

        if (srcOrder.indicateDt != null)
            dest.startDate = driverSettings.parseDateTime2(srcOrder.indicateDt);
        if (srcOrder.lastChangeStatusDt != null)
            dest.lastStatusChangeDate = driverSettings.parseDateTime2(srcOrder.lastChangeStatusDt);
        if (srcOrder.driverBeingLateStartTime != null)
            dest.lateStartTime = driverSettings.parseDateTime2(srcOrder.driverBeingLateStartTime);

        if (srcOrder.driverConfirmPreorderMinutes != null)
            dest.freeMinutes = srcOrder.driverConfirmPreorderMinutes;
        if (srcOrder.driverBeginConfirmPreorderMinutes != null)
            dest.waitMinutes = srcOrder.driverBeginConfirmPreorderMinutes;

        if (srcOrder.time != null) {
            DateTime time2 = driverSettings.parseDateTime2(srcOrder.time);
            // Only for an existing order whose time actually changed: one event is posted for each
            // offered entry with this id, so an order held only in another list posts nothing.
            if (!insertNewOne && dest.orderTime != null && !dest.orderTime.equals(time2)) {
                final long currentOrderId = dest.orderId;
                for (final Order offeredOrder : this.offeredOrders) {
                    if (currentOrderId == offeredOrder.orderId) {
                        App.instance.getBus().post(new BusPreorderTimeChanged());
                    }
                }
            }
            dest.orderTime = time2;
            DateTime now = new DateTime();
            DateTime twoWeekAgo = now.minusWeeks(2);
            DateTime twelveFromNow = now.plusHours(12);
            // Joda intervals include the start and exclude the end. A time from two weeks back up
            // to 12 hours ahead gets a short hour-minute driverNote. Any other time, e.g. two days
            // ahead, gets a full date-time clientNote, and the other note is cleared.
            Interval intr = new Interval(twoWeekAgo, twelveFromNow);
            if (intr.contains(time2.getMillis())) {
                dest.clientNote = null;
                dest.driverNote = ServiceLocator.getAppState().settings.formatHourMinute(time2);
            } else {
                dest.driverNote = null;
                dest.clientNote = ServiceLocator.getAppState().settings.formatDateTime(time2.getMillis());
            }
        }
        if (srcOrder.status != null) dest.status = srcOrder.status;
        if (srcOrder.route != null) {
            final List<WS_Address> newRoute = srcOrder.route.route;
            // Returns before any later field is applied and before a new order is inserted; an
            // existing order keeps the fields already written above.
            if (newRoute.size() == 0) return null;
            dest.route = srcOrder.route;
            final List<Address2> points = new LinkedList<>();
            // Counts only non-null addresses, so for type 2 the first non-null address gets the
            // flag passed to getString.
            int index = 0;
            for (final WS_Address addr : newRoute) {
                if (addr == null) continue;
                String txt = addr.getString(orderType == 2 && index == 0);
                // A formatted string from the server replaces the text built by getString.
                if(addr.formatted != null) {
                    txt = addr.formatted;
                }
                final Address2 addrPoint = new Address2(txt, addr.getAddressType());
                addrPoint.setDistance(-1);
                if (addr.point != null) {
                    addrPoint.setAddressPoint(addr.point);
                }
                if (addr.info != null && !addr.info.isEmpty()) {
                    addrPoint.setFormattedText(addr.getInfoWithCityname());
                }
                addrPoint.addressId = addr.typeId;

                // A point is kept if it has coordinates, non-empty info or text; index still
                // advances for points that are dropped.
                if (addr.point != null || addr.info != null && !addr.info.isEmpty() || addrPoint.getText() != null)
                    points.add(addrPoint);
                index++;
            }
            dest.setPoints(points);
        }
        if(srcOrder.departmentId != null){
            dest.departmentId = srcOrder.departmentId;
        }
        if(srcOrder.client != null) {
            if(srcOrder.client.name != null) {
                dest.clientName = srcOrder.client.name;
            }
        }
        if(srcOrder.client != null){
            if (srcOrder.client.contacts != null && srcOrder.client.contacts.size() > 0) {
                dest.contact = srcOrder.client.contacts.get(0);
            }
        }
        // A top-level contact overrides the client's first contact set just above.
        if (srcOrder.contact != null) {
            dest.contact = srcOrder.contact;
        }
        if(srcOrder.callState != null){
            dest.callStatus = srcOrder.callState.status;
        }
        if(srcOrder.messageState != null){
            dest.smsStatus = srcOrder.messageState.status;
        }
        if (srcOrder.history != null) {
            // History is rebuilt from scratch, keyed by action id, with each date parsed to epoch
            // millis.
            dest.history.clear();
            for (final WS_OrderAction action : srcOrder.history) {
                dest.history.put(action.id, driverSettings.parseDateTime2(action.date).getMillis());
            }
        }
        // driverCost takes priority. Only without it are driverCost, driverPercent and driverTariffOp taken from
        // driverTariff.
        if (srcOrder.driverCost != null) {
            dest.driverCost = srcOrder.driverCost;
        } else if(srcOrder.driverTariff != null) {
            dest.driverCost = srcOrder.driverTariff.fixed;
            dest.driverPercent = srcOrder.driverTariff.percent;
            dest.driverTariffOp = srcOrder.driverTariff.op;
        }
        if (srcOrder.paymentType != null) dest.paymentMethod = srcOrder.paymentType;

        // Insertion happens before the parameters block, but the stored object is this same
        // instance, so the later writes still reach the store. isLocked is set on every new order,
        // including one that insertOrder does not store.
        if (insertNewOne) {
            insertOrder(dest, orderType);
            dest.isLocked = true;
        }
        if (srcOrder.parameters != null) {
            // tariffCheck and payWithBonuses are overwritten even with null; contractorCheck is
            // only replaced by a non-null value.
            dest.createdMillis = App.instance.getCurrentTime();
            dest.cost = srcOrder.parameters.cost;
            dest.comment = srcOrder.parameters.comment;
            dest.costCorrection = srcOrder.parameters.costCorrection;
            final WS_TariffCheck tariffCheck = srcOrder.parameters.check;
            final WS_TariffCheck previousTariffCheck = srcOrder.parameters.contractorCheck;
            if (previousTariffCheck != null) {
                dest.contractorCheck = previousTariffCheck;
            }
            dest.tariffCheck = tariffCheck;
            if(srcOrder.parameters.enabledVoiceNotification != null){
                dest.voiceNotification = srcOrder.parameters.enabledVoiceNotification;
            }
            if(srcOrder.parameters.enabledSmsNotification != null){
                dest.smsNotification = srcOrder.parameters.enabledSmsNotification;
            }
            if(srcOrder.parameters.tariff != null) {
                dest.tariff = srcOrder.parameters.tariff;
            }
            dest.payWithBonuses = srcOrder.parameters.payWithBonuses;
        }

        if (srcOrder.isDeclineAllowed != null) {
            dest.cancelAllowed = srcOrder.isDeclineAllowed;
        }
        if (srcOrder.panicDt != null) {
            dest.panicTime = driverSettings.parseDateTime2(srcOrder.panicDt);
        }
        if (srcOrder.clientCost != null) {
            dest.clientCost = srcOrder.clientCost;
        }
        if(srcOrder.costType != null) {
            dest.costType = srcOrder.costType;
        }
        return dest;
    }

    public synchronized List<Order> getRegularOrders() {
        return new ArrayList<>(regularOrders);
    }

    public synchronized List<Order> getPreorders() {
        return new ArrayList<>(preorders);
    }

    public synchronized boolean hasOrderOnTrip() {
        for (final Order order : getOfferedOrders()) {
            if (order.status == 4) {
                return true;
            }
        }
        return false;
    }

    public synchronized List<Order> getOfferedOrders() {
        return new ArrayList<>(offeredOrders);
    }

    public synchronized List<Order> getAllOrders() {
        // The active order, if any, comes last, after the regular, preorder and offered orders.
        final ArrayList<Order> result = new ArrayList<>();
        result.addAll(regularOrders);
        result.addAll(preorders);
        result.addAll(offeredOrders);
        if (activeOrder != null) {
            result.add(activeOrder);
        }
        return result;
    }

    public synchronized int countOrders(final int orderType) {
        // Types other than 0 and 1, 3 included, return the size of the offered list.
        if (orderType == 0) {
            return regularOrders.size();
        }
        if (orderType == 1) {
            return preorders.size();
        }
        return offeredOrders.size();
    }

    /**
     * Orders by orderTime, earliest first.
     */
    private synchronized void sortPreorders() {
        // Null orderTime values sort after all set ones; e.g. 10:00, null, 09:00 becomes 09:00,
        // 10:00, null.
        if (preorders.size() < 2) return;
        Collections.sort(preorders, (lhs, rhs) -> {
            DateTime leftDateTime = lhs.orderTime;
            DateTime rightDateTime = rhs.orderTime;
            if (leftDateTime == null || rightDateTime == null) return leftDateTime == rightDateTime ? 0 : leftDateTime == null ? 1 : -1;
            return Long.compare(leftDateTime.getMillis(), rightDateTime.getMillis());
        });
    }

    private synchronized void sortOfferedOrders() {
        // Same ordering as sortPreorders, but by startDate.
        if (offeredOrders.size() < 2) return;
        Collections.sort(offeredOrders, (lhs, rhs) -> {
            DateTime leftDateTime = lhs.startDate;
            DateTime rightDateTime = rhs.startDate;
            if (leftDateTime == null || rightDateTime == null) return leftDateTime == rightDateTime ? 0 : leftDateTime == null ? 1 : -1;
            return Long.compare(leftDateTime.getMillis(), rightDateTime.getMillis());
        });
    }

    public synchronized void clearActiveOrder() {
        activeOrder = null;
    }

    /**
     * Only offered orders with status 4 receive the position. A null location is ignored.
     */
    public synchronized void updateDriverLocation(final Location location) {
        if (location == null) {
            return;
        }
        for (final Order order : offeredOrders) {
            if (order.status == 4) {
                order.updateTariffs(location.getLatitude(), location.getLongitude());
            }
        }
    }

    public synchronized boolean isOnTrip() {
        for (final Order order : getOfferedOrders()) {
            if (order.status == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id of the first offered order with status 4 whose display name does not end
     * in "Cont", or null if there is none.
     */
    public synchronized Long getActiveOrderId() {
        for (final Order order : offeredOrders) {
            if (order.status == 4) {
                if (order.getDisplayName().endsWith("Cont")) {
                    continue;
                }
                return order.orderId;
            }
        }
        return null;
    }

    /**
     * True when any non-null offered order has a status other than 7.
     */
    public synchronized boolean hasNonFinishedOrders() {
        if (getOfferedOrders().size() == 0) return false;
        boolean flag = false;
        for (final Order order : getOfferedOrders()) {
            if (order != null && order.status != 7) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns the first offered order with status 2 and a different id.
     */
    public synchronized Order findOtherOffer(final long orderId) {
        final List<Order> orders = getOfferedOrders();
        for (final Order order : orders) {
            if (order.orderId != orderId && order.status == 2) {
                return order;
            }
        }
        return null;
    }

    public synchronized void removeOrderAt(final int position, final int orderType) {
        // For type 3 the position is ignored and the active order is cleared; otherwise it must be
        // a valid index into the live list, or ArrayList throws IndexOutOfBoundsException.
        if (orderType == 3) {
            activeOrder = null;
        } else {
            listForType(orderType).remove(position);
        }
    }
}

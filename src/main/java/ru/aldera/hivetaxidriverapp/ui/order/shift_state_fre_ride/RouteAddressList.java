/*
 * Builds a reorderable route list from an order's points, keeping it aligned index by index with
 * that order's points list. One item is added per order point. Then, except in "back" mode, the
 * driver's point is added both here and to the order itself. A final sentinel row with null text
 * comes last. set moves the same index in both lists, so the two stay aligned.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.order.ActiveAddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.PointList;

public final class RouteAddressList extends PointList {
    /**
     * The last entry is always the sentinel with id -1000 and has no matching order point.
     */
    final List<ActiveAddressItem> items;
    private final Order repository;

    RouteAddressList(Order firstRepoPoint, WS_Address firstDriverPoint, String mode) {
        repository = firstRepoPoint;

        items = new ArrayList<>();

        // The driver point is only merged when it carries a non-null alias.
        String firstDriverPointText = null;
        if (firstDriverPoint != null) {
            firstDriverPointText = firstDriverPoint.point.alias;
        }

        // collect repository points
        for (Address2 point : firstRepoPoint.getPoints()) {
            // The subtitle is preferred over the point's display text when it is present.
            String text = (point.subtitle != null ? point.subtitle : point.getDisplayText());
            if (text != null && !text.isEmpty()) {
                // Each item's id is its index at insertion. Points with null or empty text get an
                // item with empty text, so items stay aligned with the order's points.
                items.add(new ActiveAddressItem(items.size(), text));
            } else {
                items.add(new ActiveAddressItem(items.size(), ""));
            }
        }

        // merge first driver point
        if (firstDriverPointText != null && !"back".equals(mode)) {
            // Each construction with a driver point appends one more point to the order's own
            // list.
            items.add(new ActiveAddressItem(1000, firstDriverPointText));
            WS_AddressPoint.GjPoint gjPoint = new WS_AddressPoint.GjPoint(firstDriverPoint.point.point.coordinates[0], firstDriverPoint.point.point.coordinates[1]);
            Address2 address2 = new Address2(firstDriverPointText, 1, gjPoint);
            address2.subtitle = (firstDriverPoint == null ? null : firstDriverPoint.formatted);
            firstRepoPoint.getPoints().add(address2);
        }

        items.add(new ActiveAddressItem(-1000, null));
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ActiveAddressItem get(int position) {
        // Position size() returns null instead of throwing, while any position beyond that still
        // throws.
        return (position == items.size() ? null : items.get(position));
    }

    @Override
    public void set(int fromPosition, int toPosition) {
        toPosition = (toPosition == 0 ? toPosition + 1 : toPosition);
        // No move may land on the sentinel slot. For items [A, B, D, S] and points [a, b, d],
        // set(2, 1) gives [A, D, B, S] and [a, d, b].
        if (fromPosition != toPosition && toPosition != size() - 1) {
            ActiveAddressItem items2 = items.remove(fromPosition);
            items.add(toPosition, items2);

            Address2 address2 = repository.getPoints().remove(fromPosition);
            repository.getPoints().add(toPosition, address2);
        }
    }
}

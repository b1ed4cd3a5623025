/*
 * Renders an Order into an inflated order row and keeps it current with two timers. bind stores
 * the order, restarts the highlight timer for a locked order and calls refresh. refresh redraws
 * every view through bindViews and, while the order still waits, schedules the next refresh. The
 * holder is reused for different orders, so bind cancels any running timer first, and bindViews
 * resets each optional view instead of only setting what the current order has.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.views.CostView;

/**
 * One order row of the lists (and the card of the preorder alarm). A newly arrived order
 * (isLocked) is highlighted until its highlight timer runs out; a reserved preorder (type 7)
 * is re-bound every second until its wait expires and the row asks for confirmation.
 */
public final class HolderOrderListView {
    /**
     * Delays in milliseconds handed to the highlight timer and to the refresh timer.
     */
    private static final long HIGHLIGHT_MILLIS = 5000;
    private static final long REFRESH_MILLIS = 1000;

    final OrderListAdapter adapter;
    public final View rootView;
    Order order;
    /**
     * Non-null only while a waiting status-7 order is shown; refresh sets it to null before each
     * redraw.
     */
    HolderRefreshTimer refreshTimer;
    /**
     * Non-null only while a locked order is shown; it is replaced on each bind.
     */
    private OrderHighlightTimer highlightTimer;

    /**
     * Row views that ButterKnife.bind in the constructor fills from orders_rowlayout; they must
     * not be read before that.
     */
    TextView orderRowSupplyDistance;
    TextView orderRowKm;
    ImageView ordersRowPreicon;
    TextView ordersRowPretime;
    TextView orderRowStartAddr;
    TextView orderRowFinishAddr;
    ImageView orderRowBeznal;
    TextView orderRowClientCost;
    TextView orderRowDriverCost;
    LinearLayout currentOrdersRow;
    View orderRowStartAddrShade;
    View orderRowFinishAddrShade;
    ImageView orderRowStatusIcon;
    ImageView orderCostModifier;
    TextView orderRowStatus;
    TextView ordersListFareShortName;
    ImageView orTariffType;
    ImageView ioDistanceToStartIcon;
    LinearLayout contDistanseToStart;
    LinearLayout contDistanseRoute;
    TextView trackDistance;
    CostView rubClientCost;

    /**
     * Inflates without attaching to parent, leaving that to the list that owns the row.
     */
    public HolderOrderListView(OrderListAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.orders_rowlayout, parent, false);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Can be called again on the same holder with another order, so all per-order state is rebuilt
     * here.
     */
    public void bind(Order order) {
        this.order = order;
        // The previous order's timer is cancelled before a new one may be started.
        if (highlightTimer != null)
            highlightTimer.cancel();
        highlightTimer = null;
        if (order.isLocked) {
            highlightTimer = new OrderHighlightTimer(this, HIGHLIGHT_MILLIS, HIGHLIGHT_MILLIS, order);
            highlightTimer.start();
        }
        // refresh sets refreshTimer to null without cancelling it, so the running timer must be
        // cancelled here.
        if (refreshTimer != null)
            refreshTimer.cancel();
        refresh(REFRESH_MILLIS);
    }

    /**
     * Redraws the row, and for a status-7 order whose wait has not expired it starts a new timer
     * with the given delay. Once isWaitingExpired returns true, no timer is started and the row
     * stays as last drawn, with the confirm prompt showing.
     */
    void refresh(long refreshDelay) {
        refreshTimer = null;
        bindViews();
        if (order.status == 7 && !order.isWaitingExpired()) {
            refreshTimer = new HolderRefreshTimer(this, refreshDelay, refreshDelay, refreshDelay);
            refreshTimer.start();
        }
    }

    /**
     * Resolves the day or the night color resource, picked by the theme preference, to a color
     * value.
     */
    private int color(int day, int night) {
        return ContextCompat.getColor(rootView.getContext(), ServiceLocator.getPreferencesStore().pickByTheme(day, night));
    }

    private void bindViews() {
        // A locked order uses the highlight color in both themes. Otherwise the theme's main
        // background is set, so a recycled row loses the highlight.
        currentOrdersRow.setBackgroundColor(order.isLocked
                ? ContextCompat.getColor(rootView.getContext(), R.color.bg_highlight)
                : color(R.color.bg_main, R.color.night_bg_main));

        orderRowStartAddr.setText(order.startAddress);
        String endAddr = order.endAddress;
        if (endAddr == null || endAddr.isEmpty())
            endAddr = rootView.getContext().getString(R.string.currentOrdersNoFinishAddr);
        // For a multi-stop route the destination gets a "... " prefix to mark that there are
        // points before it.
        orderRowFinishAddr.setText(order.multiStop ? "... " + endAddr : endAddr);

        // A formatted value of exactly "-1" counts as no client cost. The price and its currency
        // view are then hidden, and the old text is left in place but not visible.
        String costValue = TextFormatter.trimDecimalsDefaultNegative(order.clientCost).toString();
        boolean hasCost = !"-1".equals(costValue);
        orderRowClientCost.setVisibility(hasCost ? View.VISIBLE : View.GONE);
        rubClientCost.setVisibility(hasCost ? View.VISIBLE : View.GONE);
        if (hasCost) {
            // Only the three known cost types get a prefix symbol; any other or null costType
            // shows the bare number, since equals is called on the literal.
            String symbol = "";
            if ("approximate".equals(order.costType))
                symbol = rootView.getContext().getString(R.string.order_cost_type_symbol_approximate);
            else if ("minimum".equals(order.costType))
                symbol = rootView.getContext().getString(R.string.order_cost_type_symbol_minimum);
            else if ("fixed".equals(order.costType))
                symbol = rootView.getContext().getString(R.string.order_cost_type_symbol_fixed);
            orderRowClientCost.setText(symbol + costValue);
        }
        // A driver percent takes precedence over a driver amount. With neither, the text is
        // cleared so a recycled row shows nothing.
        if (order.driverPercent != null)
            orderRowDriverCost.setText(TextFormatter.formatAmountWithPrefix("", BigDecimal.valueOf(order.driverPercent)));
        else if (order.driverCost != null)
            orderRowDriverCost.setText(TextFormatter.applyCurrencyFont(TextFormatter.formatRounded(order.driverCost).toString()));
        else
            orderRowDriverCost.setText("");
        orderCostModifier.setVisibility(order.hasOrderModifier() ? View.VISIBLE : View.GONE);

        // No route or a zero distance hides the route-distance block; otherwise the distance is
        // shown rounded to one digit.
        if (order.route == null || order.route.distance == 0) {
            contDistanseRoute.setVisibility(View.GONE);
        } else {
            contDistanseRoute.setVisibility(View.VISIBLE);
            trackDistance.setText(Float.toString(TextFormatter.roundToDigits((float) order.route.distance, 1)));
        }

        ioDistanceToStartIcon.setImageResource(order.distanceFromDriver ? R.drawable.io_distance : R.drawable.v3_ic_distance_from_finish);
        orTariffType.setVisibility(order.isReturnTrip ? View.VISIBLE : View.GONE);

        // Both preorder views start hidden on every redraw, and only the default branch may show
        // them again.
        ordersRowPreicon.setVisibility(View.GONE);
        ordersRowPretime.setVisibility(View.GONE);
        // Statuses 2, 3 and 4 show a status icon and header and hide the supply distance. Every
        // other status, including 7, falls through to default.
        switch (order.status) {
            case 2:
                showStatus(R.drawable.orders_list_assigned_client_current, R.string.order_work_header_go);
                break;
            case 3:
                showStatus(R.drawable.orders_list_adress_client_current, R.string.order_work_header_wait);
                break;
            case 4:
                showStatus(R.drawable.orders_list_work_current, R.string.order_work_header_work);
                break;
            default:
                orderRowStatusIcon.setVisibility(View.GONE);
                orderRowStatus.setVisibility(View.GONE);
                // An expired wait wins over the preorder note: the row shows the confirm text in
                // the danger color instead.
                if (order.isWaitingExpired()) {
                    ordersRowPretime.setVisibility(View.VISIBLE);
                    ordersRowPretime.setText(R.string.order_info_confirm);
                    ordersRowPretime.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.text_danger));
                } else if (order.isPreorder && (order.driverNote != null || order.clientNote != null)) {
                    // The driver's note is preferred over the client's, and the icon follows
                    // whichever note was used.
                    ordersRowPretime.setText(order.driverNote != null ? order.driverNote : order.clientNote);
                    ordersRowPreicon.setImageResource(order.driverNote != null ? R.drawable.orders_list_time : R.drawable.orders_list_calendar);
                    ordersRowPreicon.setVisibility(View.VISIBLE);
                    ordersRowPretime.setVisibility(View.VISIBLE);
                    ordersRowPretime.setTextColor(color(R.color.text_extra, R.color.night_text_extra));
                }
                // Tariff kind 2 has no supply distance; a zero rate shows "--".
                boolean showSupply = order.getTariffKind() != 2;
                contDistanseToStart.setVisibility(showSupply ? View.VISIBLE : View.GONE);
                orderRowSupplyDistance.setText(order.distanceKm == 0 ? "--" : TextFormatter.formatOneDecimal(order.distanceKm));
                break;
        }

        // The payment icon shows for any non-cash order. It uses the cashless icon when
        // paymentMethod is "cashless" and the card icon otherwise.
        orderRowBeznal.setVisibility(order.isNotCash() ? View.VISIBLE : View.GONE);
        orderRowBeznal.setImageResource("cashless".equals(order.paymentMethod) ? R.drawable.ic_cash_less : R.drawable.v3_ic_cr_card);

        // A missing tariff or an empty short name hides the label.
        String shortName = order.tariff == null ? null : order.tariff.shortName;
        ordersListFareShortName.setVisibility(shortName == null || shortName.isEmpty() ? View.GONE : View.VISIBLE);
        ordersListFareShortName.setText(shortName);
    }

    /**
     * Used for the active statuses. It also hides the supply-distance container, which the default
     * branch would otherwise set.
     */
    private void showStatus(int icon, int text) {
        orderRowStatusIcon.setVisibility(View.VISIBLE);
        orderRowStatusIcon.setImageResource(icon);
        orderRowStatus.setVisibility(View.VISIBLE);
        orderRowStatus.setText(text);
        contDistanseToStart.setVisibility(View.GONE);
    }
}

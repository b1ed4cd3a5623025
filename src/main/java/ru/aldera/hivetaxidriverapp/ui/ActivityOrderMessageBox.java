/*
 * Shows one order as a themed popup and reacts to touch: a fast horizontal swipe closes it and a
 * tap opens ActivityWork on that order. onCreate binds the views, registers on the app bus and
 * starts the close timer, then passes the launch intent through onNewIntent. The first intent and
 * any later one therefore take the same path: read the order id, look the order up in the shared
 * app state, and fill the views in bindOrder. onTouchEvent keeps the velocity tracker and peak
 * velocities across the events of one gesture, and onDestroy releases the bus registration, the
 * view bindings and the timer.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.order.Order;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressWarnings("ConstantConditions")
public final class ActivityOrderMessageBox extends AppCompatActivity {

    /**
     * Only one timer exists at a time: startCloseTimer cancels any earlier one before replacing
     * it, and onDestroy cancels the current one.
     */
    private CountDownTimer closeTimer;
    /**
     * Order currently shown; it stays null until a matching intent is handled, and a tap reads it
     * again to build the ActivityWork intent.
     */
    private Order order;
    @BindView(R.id.order_info_dt_supply_distance)           TextView      orderRowSupplyDistance;
    @BindView(R.id.io_distance_to_start_icon)               ImageView     ioDistanceToStartIcon;
    @BindView(R.id.io_track_distance)                       TextView      orderTrackDistance;
    @BindView(R.id.order_row_km)                            TextView      orderRowKm;
    @BindView(R.id.order_info_dt_preicon)                   ImageView     ordersRowPreicon;
    @BindView(R.id.order_info_dt_pretime)                   TextView      ordersRowPretime;
    @BindView(R.id.order_row_start_addr)                    TextView      orderRowStartAddr;
    @BindView(R.id.order_row_finish_addr)                   TextView      orderRowFinishAddr;
    @BindView(R.id.order_row_driver_cost)                   TextView      orderRowDriverCost;
    @BindView(R.id.order_row_driver_cost_minimum)           TextView      orderRowDriverCostMinimum;
    @BindView(R.id.order_row_client_cost)                   TextView      orderRowClientCost;
    @BindView(R.id.order_row_beznal)                        ImageView     orderRowBeznal;
    @BindView(R.id.order_row_status_icon)                   ImageView     orderRowStatusIcon;
    @BindView(R.id.order_row_status)                        TextView      orderRowStatus;
    @BindView(R.id.aomb_list_fare_short_name)               TextView      ordersListFareShortName;
    private Unbinder unbinder;

    /**
     * Tracker for the current gesture, obtained on ACTION_DOWN and recycled on ACTION_CANCEL or on
     * a fast ACTION_UP; both peak velocities are reset at each ACTION_DOWN.
     */
    private VelocityTracker velocityTracker = null;
    private float maxVelocityX = 0;
    private float maxVelocityY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated layout
        // picks it up.
        setTheme(ServiceLocator.getPreferencesStore().getOrderDialogTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_orders_rowlayout);
        // ButterKnife fills the @BindView fields, and the returned Unbinder is kept so onDestroy
        // can clear them.
        unbinder = ButterKnife.bind(this);
        App.instance.getBus().register(this);
        startCloseTimer();
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown so the bus no longer holds or delivers to this activity
        // once it is being destroyed.
        App.instance.getBus().unregister(this);
        super.onDestroy();
        // After unbind every view field is null, so no view may be touched once this has run.
        unbinder.unbind();
        if (closeTimer != null) closeTimer.cancel();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // Only intents with action SHOW_ORDER_MESSAGE and an orderId_box extra are handled; any
        // other intent leaves the current order and views as they were.
        if (extras != null && extras.containsKey("orderId_box") &&
            "SHOW_ORDER_MESSAGE".equals(intent.getAction())) {

            long orderId = extras.getLong("orderId_box", 0);
            // When the lookup yields null, bindOrder closes the box instead of filling the views.
            order = ServiceLocator.getAppState().orders.findById(orderId);
            bindOrder(order);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        switch (action) {
            // A new gesture reuses an existing tracker or obtains one, and both peaks start again
            // from zero.
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                maxVelocityX = 0;
                maxVelocityY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives while no tracker exists closes the box.
                if (velocityTracker == null) {
                    finish(); break;
                }

                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000); // base velocity is 1000 px/second
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();

                // maxVelocityX keeps the sample with the largest magnitude, sign included; for
                // example, samples of 800 and then -2500 leave -2500, which fails the ±2000 test
                // below and finishes the activity.
                if (Math.abs(velocityX) > Math.abs(maxVelocityX)) {
                    maxVelocityX = velocityX;
                }
                if (velocityY > maxVelocityY) {
                    maxVelocityY = velocityY;
                }
                if(maxVelocityX > 2000f || maxVelocityX < -2000f) {
                    finish();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release whose peak stayed within ±2000 px/s counts as a tap: it opens
                // ActivityWork on the order, if there is one, with CLEAR_TOP, closes the box and
                // breaks, leaving the tracker for the next ACTION_DOWN. A faster release skips
                // this block and falls through to the ACTION_CANCEL code, which recycles the
                // tracker.
                if(maxVelocityX < 2000f && maxVelocityX > -2000f) {
                    if (order != null) {
                        Intent workIntent = new Intent(this, ActivityWork.class)
                                .putExtra("orderId", order.orderId)
                                .setAction("SHOW_OFFER_ORDER")
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(workIntent);
                    }
                    finish();
                    break;
                }
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A running timer is cancelled before a new OrderMessageBoxTimer, built with 7000 and 1000, is
     * created and started at once.
     */
    private void startCloseTimer(){
        if(closeTimer != null)
            closeTimer.cancel();
        closeTimer = new OrderMessageBoxTimer(this,
                7000, 1000);
        closeTimer.start();
    }

    private void bindOrder(Order order) {

        // A null order closes the box and returns, so everything below can dereference order
        // without checks.
        if(order == null) {
            finish();
            return;
        }

        // A zero route distance shows the by-way text instead of a number; any other distance is
        // rounded to one digit by TextFormatter.
        if(order.route.distance == 0)
            orderTrackDistance.setText(orderRowClientCost.getContext().getString(R.string.order_info_by_way_));
        else {
            String distance = Float.toString(TextFormatter.roundToDigits((float) order.route.distance, 1));
            orderTrackDistance.setText(distance);
        }

        String endAddr = order.endAddress;
        // A missing or empty finish address falls back to the placeholder string, and multi-stop
        // orders get a prefix, so "Airport" becomes "... Airport".
        if(endAddr == null || endAddr.isEmpty()) {
            endAddr = getResources().getString(R.string.currentOrdersNoFinishAddr);
        }
        if(order.multiStop) {
            endAddr = "... " + endAddr;
        }

        // pickByTheme selects the colour resource for the current theme, and both address lines
        // share it.
        int textColor = ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.text_white);

        orderRowFinishAddr.setText(endAddr);
        orderRowStartAddr.setTextColor(ContextCompat.getColor(this, textColor));
        orderRowFinishAddr.setTextColor(ContextCompat.getColor(this, textColor));
        orderRowStartAddr.setText(order.startAddress);

        {
            String costValue = TextFormatter.trimDecimalsDefaultNegative(order.clientCost).toString();
            // A formatted client cost of "-1" hides the cost line. Any other value is shown as the
            // cost-type symbol, then the value, then the so'm suffix.
            if ("-1".equals(costValue)) {
                orderRowClientCost.setVisibility(View.GONE);
            } else {
                orderRowClientCost.setVisibility(View.VISIBLE);
                String costTypeSymbol = "";
                // A null costType is mapped to "" because switching on a null String throws
                // NullPointerException; unknown types get no symbol.
                switch (order.costType == null ? "" : order.costType) {
                    case "approximate":
                        costTypeSymbol = getString(R.string.order_cost_type_symbol_approximate);
                        break;
                    case "minimum":
                        costTypeSymbol = getString(R.string.order_cost_type_symbol_minimum);
                        break;
                    case "fixed":
                        costTypeSymbol = getString(R.string.order_cost_type_symbol_fixed);
                        break;
                }

                String clientCost = costTypeSymbol + costValue + "so\u2019m";
                orderRowClientCost.setText(clientCost);
            }
            orderRowClientCost.setTypeface(Typeface.DEFAULT_BOLD);
            // A zero cost gets 14sp text and any other cost 24sp; a null cost leaves the size set
            // by the layout.
            if (order.cost != null) {
                orderRowClientCost.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, (order.cost.signum() == 0) ? 14 : 24);
            }

            // driverPercent goes to the main line and driverCost to the minimum line. Without driverPercent,
            // driverCost moves to the main line. Unused lines are cleared so no text is left over
            // from an earlier order.
            if (order.driverPercent != null) {
                orderRowDriverCost.setText(TextFormatter.formatAmountWithPrefix("", BigDecimal.valueOf(order.driverPercent)));
                if (order.driverCost != null) {
                    // In the percent case driverCost is rounded to an integer, given the so'm
                    // suffix and placed into the mincost template before the currency font is
                    // applied.
                    String costDriver = String.format(
                            getResources().getString(R.string.order_list_view_mincost_),
                            TextFormatter.roundToInt(order.driverCost).toString() + "so\u2019m");

                    orderRowDriverCostMinimum.setText(TextFormatter.applyCurrencyFont(costDriver));
                } else {
                    orderRowDriverCostMinimum.setText("");
                }
            } else {
                if (order.driverCost != null) {
                    orderRowDriverCost.setText(TextFormatter.applyCurrencyFont(
                            TextFormatter.formatRounded(order.driverCost).toString()));
                } else {
                    orderRowDriverCost.setText("");
                }
                orderRowDriverCostMinimum.setText("");
            }

            // The driver lines are hidden only when the client cost reads "0"; a hidden client
            // cost of "-1" leaves them visible.
            if (costValue.equals("0")) {
                orderRowDriverCost.setVisibility(View.GONE);
                orderRowDriverCostMinimum.setVisibility(View.GONE);
            } else {
                orderRowDriverCost.setVisibility(View.VISIBLE);
                orderRowDriverCostMinimum.setVisibility(View.VISIBLE);
            }

            orderRowDriverCost.setTypeface(Typeface.DEFAULT_BOLD);
            orderRowDriverCostMinimum.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // distanceFromDriver chooses between the two distance icons.
        ioDistanceToStartIcon.setImageResource(
                order.distanceFromDriver
                        ? R.drawable.io_distance
                        : R.drawable.v3_ic_distance_from_finish);

        // Statuses 2, 3 and 4 show a status icon and header and hide the supply distance and km
        // label. Every other status hides the status views and shows the pre-order line and supply
        // distance instead.
        switch (order.status) {
            case 2:
                orderRowStatusIcon.setVisibility(View.VISIBLE);
                orderRowStatusIcon.setImageResource(R.drawable.orders_list_assigned_client_current);
                orderRowStatus.setVisibility(View.VISIBLE);
                orderRowStatus.setText(R.string.order_work_header_go);

                orderRowKm.setVisibility(View.GONE);
                orderRowSupplyDistance.setVisibility(View.GONE);

                break;
            case 3:
                orderRowStatusIcon.setVisibility(View.VISIBLE);
                orderRowStatusIcon.setImageResource(R.drawable.orders_list_adress_client_current);
                orderRowStatus.setVisibility(View.VISIBLE);
                orderRowStatus.setText(R.string.order_work_header_wait);

                orderRowKm.setVisibility(View.GONE);
                orderRowSupplyDistance.setVisibility(View.GONE);

                break;
            case 4:
                orderRowStatusIcon.setVisibility(View.VISIBLE);
                orderRowStatusIcon.setImageResource(R.drawable.orders_list_work_current);
                orderRowStatus.setVisibility(View.VISIBLE);
                orderRowStatus.setText(R.string.order_work_header_work);

                orderRowKm.setVisibility(View.GONE);
                orderRowSupplyDistance.setVisibility(View.GONE);

                break;
            default:
                orderRowStatusIcon.setVisibility(View.GONE);
                orderRowStatus.setVisibility(View.GONE);

                orderRowKm.setVisibility(View.VISIBLE);
                orderRowSupplyDistance.setVisibility(View.VISIBLE);

                // An expired wait takes precedence over pre-order details and shows the confirm
                // text in the danger colour.
                if(order.isWaitingExpired()) {
                    ordersRowPreicon.setVisibility(View.GONE);
                    ordersRowPretime.setVisibility(View.VISIBLE);
                    ordersRowPretime.setText(R.string.order_info_confirm);
                    ordersRowPretime.setTextColor(ContextCompat.getColor(this, R.color.text_danger));
                } else if(order.isPreorder) {
                    // For pre-orders, driverNote is shown with the time icon when present,
                    // otherwise clientNote with the calendar icon. With both null the pretime
                    // views keep their earlier text and visibility, although their colour is still
                    // reset.
                    String paidToTime = order.driverNote;
                    String paidToDate = order.clientNote;
                    if (paidToTime != null) {
                        ordersRowPretime.setText(paidToTime);
                        ordersRowPreicon.setImageResource(R.drawable.orders_list_time);
                        ordersRowPreicon.setVisibility(View.VISIBLE);
                        ordersRowPretime.setVisibility(View.VISIBLE);
                    } else if (paidToDate != null) {
                        ordersRowPretime.setText(paidToDate);
                        ordersRowPreicon.setImageResource(R.drawable.orders_list_calendar);
                        ordersRowPreicon.setVisibility(View.VISIBLE);
                        ordersRowPretime.setVisibility(View.VISIBLE);
                    }
                    ordersRowPretime.setTextColor(App.instance.getResources().getColor(
                            ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_extra, R.color.night_text_extra)));
                } else {
                    ordersRowPreicon.setVisibility(View.GONE);
                    ordersRowPretime.setVisibility(View.GONE);
                }

                // Tariff kind 2 hides the supply distance. Otherwise a distanceKm of 0 shows "--"
                // and any other value is shown with one decimal.
                if (order.getTariffKind() == 2) {
                    orderRowSupplyDistance.setVisibility(View.GONE);
                    orderRowKm.setVisibility(View.GONE);
                } else {
                    orderRowSupplyDistance.setVisibility(View.VISIBLE);
                    orderRowKm.setVisibility(View.VISIBLE);
                    if (order.distanceKm == 0) {
                        orderRowSupplyDistance.setText("--");
                    } else {
                        orderRowSupplyDistance.setText(TextFormatter.formatOneDecimal(order.distanceKm));
                    }
                }
                break;
        }

        // Non-cash orders show the payment icon and recolour the client cost. The icon becomes the
        // cashless drawable only for paymentMethod "cashless"; other methods keep the layout's
        // drawable.
        if (order.isNotCash()) {
            if ("cashless".equals(order.paymentMethod)) {
                orderRowBeznal.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.ic_cash_less));
            }
            orderRowBeznal.setVisibility(View.VISIBLE);
            orderRowClientCost.setTextColor(ContextCompat.getColor(this, R.color.text_extra));
        } else {
            orderRowBeznal.setVisibility(View.GONE);
        }

        // The fare short name appears only when a tariff with a non-empty short name exists.
        if(order.tariff != null && order.tariff.shortName != null && order.tariff.shortName.length() != 0) {
            ordersListFareShortName.setVisibility(View.VISIBLE);
            ordersListFareShortName.setText(order.tariff.shortName);
        } else {
            ordersListFareShortName.setVisibility(View.GONE);
        }
    }
}

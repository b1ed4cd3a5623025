/*
 * Pops up an offer for one order, fills it from the order looked up by id, and on each second's
 * tick updates a progress bar and offer sounds until the offer runs out. newInstance stores the
 * order id and the radar flag as arguments. onActivityCreated reads them, records the opening time
 * and fills in the texts. The bus subscriber onBusUPDSeconds runs updateCountdown. When the order
 * is gone or no longer qualifies, notifyBackPressed asks the work activity to close the popup.
 * Tapping the body opens the full order info.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.SoundPlayer;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.FragmentOrderInfo;

/**
 *
 * Фрагмент, всплывающий в случае
 * получения запроса заказа
 *
 */
public final class FragmentExtraOrderOfferPopup extends FragmentWithBinding {

    /**
     * Records which offer sound has played: 0 none, 1 the first sound, 2 the second. It only moves
     * forward.
     */
    private int alertStage = 0;

    @BindView(R.id.cont_dist_route) LinearLayout contDistRoute;
    @BindView(R.id.io_confirm_progressbar) ProgressBar ioConfirmProgressbar;
    @BindView(R.id.io_distance_to_start) TextView ioDistanceToStart;
    @BindView(R.id.feo_popup_fare_short_name) TextView ioFareShortName;
    @BindView(R.id.io_address_title) TextView ioAddrTitle;
    @BindView(R.id.track_distance) TextView trackDistance;
    @BindView(R.id.cont_body) View contBody;

    private long orderId;
    private boolean radar;
    /**
     * Local time in ms when the popup was filled in; the radar countdown is measured from it.
     */
    private long openedAt;

    public static FragmentWithBinding newInstance(long orderId, boolean isRadar) {
        return new FragmentExtraOrderOfferPopup().putArgLong("orderId",
                orderId).putArgBoolean("radar", isRadar).withViewId(R.layout.f_extra_order_offer_popup);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the fields keep their defaults and nothing is filled in.
        if (getArguments() == null) return;

        orderId = getArguments().getLong("orderId");
        radar = getArguments().getBoolean("radar");
        openedAt = App.instance.getCurrentTime();

        bindOrder();
    }

    private void bindOrder() {
        // The order is looked up by id each time instead of being held, so the popup follows the
        // current app state.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);

        if (order == null) {
            notifyBackPressed();
            return;
        }

        // The first point is taken as the pickup; get(0) throws on an empty points list.
        Address2 startPoint = order.getPoints().get(0);
        if (startPoint != null) {
            String normal = startPoint.getText();
            String extra = startPoint.getFormattedText();
            // The formatted text wins whenever it is non-null, so an empty formatted string falls
            // to the placeholder below instead of to the plain text.
            String text = extra != null ? extra : normal;

            if (text == null || "".equals(text))
                text = getString(R.string.currentOrdersNoFinishAddr);
            ioAddrTitle.setText(text.trim());
        }

        // A distance of 0 is shown as "--".
        ioDistanceToStart.setText(order.distanceKm == 0
                ? "--" : TextFormatter.formatOneDecimal(order.distanceKm));

        WS_Route route = order.route;

        if (route != null) {
            // A zero route distance shows "--" and leaves contDistRoute as the layout set it; any
            // other distance makes it visible and is rounded to one decimal place.
            if (route.distance == 0) {
                trackDistance.setText("--");
            } else {
                contDistRoute.setVisibility(View.VISIBLE);
                trackDistance.setText(Float.toString(TextFormatter.roundToDigits((float) route.distance, 1)));
            }
        }

        String fareShortName = order.tariff == null ? null : order.tariff.shortName;
        // A missing tariff or an empty short name hides the fare label.
        if (fareShortName == null || fareShortName.length() == 0) {
            ioFareShortName.setVisibility(View.GONE);
        } else {
            ioFareShortName.setVisibility(View.VISIBLE);
            ioFareShortName.setText(fareShortName);
        }
    }

    @Override
    public void notifyBackPressed() {
        // Closing is left to the work activity's showDialogOrNothing; the fragment does not remove
        // itself.
        getWorkActivity().showDialogOrNothing();
    }

    @OnClick(R.id.cont_body)
    void onContBody() {
        // The full order info is opened first, then this popup is closed.
        getWorkActivity().showExtraFragment(FragmentOrderInfo.newInstance(orderId, false));
        notifyBackPressed();
    }

    @OnClick(R.id.feoo_body)
    void hidePopup() {
        getWorkActivity().showDialogOrNothing();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds bus) {
        updateCountdown();
    }

    private void updateCountdown() {
        // The order is fetched again on every tick; if it has disappeared, the popup closes.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);

        if (order == null) {
            notifyBackPressed();
            return;
        }

        // The popup stays open only for status 7, orders with an offer id, or radar
        // offers. Anything else closes on the next tick.
        if (order.status != 7 && !order.hasOfferId() && !radar) {
            notifyBackPressed();
            return;
        }

        // The meaning of now differs by branch. With an offer id it is ms until offerExpiresAt on
        // the server clock. For radar it is ms left of 30 s. Otherwise it is ms since the wait
        // deadline, which is negative before that deadline.
        long now;
        if (order.hasOfferId()) {
            // Uses the server-side clock from settings; for example, an expiry of 100000 with a
            // server time of 85000 gives now = 15000.
            now = order.offerExpiresAt - ServiceLocator.getAppState().settings.getCurrentTime();
        } else if (radar) {
            // для радара отводится 30 секунд с момента показа
            now = 30000L - (App.instance.getCurrentTime() - openedAt);
        } else
            now = ServiceLocator.getAppState().settings.getCurrentTime() - order.getWaitDeadline();

        // For offers and radar, a negative value means time is up. An offer clears the active
        // order and closes, and a radar popup passes itself to showInfoFragment. In the
        // wait-deadline case, a negative value (before the deadline) does nothing on this tick.
        if (now < 0) {
            if (order.hasOfferId()) {
                ServiceLocator.getAppState().orders.clearActiveOrder();
                notifyBackPressed();
            } else if (radar) {
                final ActivityWork activity = getWorkActivity();
                if (activity != null) {
                    activity.showInfoFragment(this);
                }
            }
        } else {
            // Full span of the countdown. It is offerMillisLeft with an offer id, 30000 for radar,
            // and the wait millis otherwise.
            long max = order.hasOfferId() ? order.offerMillisLeft : radar ? 30000L : order.getWaitMillis();

            if (order.hasOfferId() || radar) {
                // For offers and radar this turns time left into time elapsed; for example, radar
                // with max 30000 and 18000 left gives now = 12000.
                now = max - now;
            }

            float pr;
            if (now > 0) {
                // Share of max used so far, for example 12000 / 30000 = 0.4; it is clamped to 0..1
                // and scaled by 1000, which gives a progress of 400.
                pr = (float) now / max;
            } else {
                pr = 0.0f;
            }
            if (pr > 1.0f) {
                pr = 1.0f;
            }

            ioConfirmProgressbar.setProgress((int) (pr * 1000));

            // Remaining ms. With now 12000 and max 30000, ls is 18000, which gives sec 18, min 0
            // and hrs 0. Hours wrap at 100.
            long ls = max - now;
            if (ls < 0) {
                ls = 0;
            }
            int sec = (int) (ls / 1000);
            int min = sec / 60;
            int hrs = min / 60;
            sec %= 60;
            min %= 60;
            hrs %= 100;

            StringBuilder time = new StringBuilder();
            // Each field is written as two digits, tens then units, for example "00:00:18".
            time.append(hrs / 10).append(hrs % 10);
            time.append(':').append(min / 10).append(min % 10);
            time.append(':').append(sec / 10).append(sec % 10);
            String s = time.toString();

            if (order.hasOfferId()) {
                // Only for offers: the first tick plays SOUND_OFFER, and once 10 s have passed
                // (now is at least 10000 after the flip) SOUND_OFFER_2 plays once.
                if (alertStage == 0) {
                    ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_OFFER, false);
                    alertStage = 1;
                } else if (alertStage == 1 && now >= 10000L) {
                    ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_OFFER_2, false);
                    alertStage = 2;
                }
            }
        }
    }
}

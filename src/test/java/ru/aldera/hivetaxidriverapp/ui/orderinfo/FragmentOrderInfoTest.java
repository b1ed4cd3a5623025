/*
 * Robolectric tests of FragmentOrderInfo and the screens around it, each built on its own
 * OrdersFixture that tearDown closes. Orders are added through the fixture and either offered by
 * the Dispatcher with a ttl or opened from a tab of the order list; offered and openFromList wait
 * for the info fragment in its container and return it. Buttons are clicked and the outcome is
 * read from the Dispatcher's order (driverId, offerId) and from the app's order list. Background
 * tests pause the work activity, then drive ActivityOrderMessageBox with touch events and read the
 * activities it starts.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.view.View;
import android.widget.ListView;

import com.hivetaxi.driver.salom.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityOrderMessageBox;
import ru.aldera.hivetaxidriverapp.ui.FragmentExtraOrderOfferPopup;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FragmentOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersListFragment;
import standin.Dispatcher;

/**
 * An offered order shows with its countdown and is accepted, declined or runs out (it stays a
 * free order of the list), over an open order as the popup; an order opened from the list is taken (a
 * preorder applied for); in the background a new order comes as the order box; off shift the app refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentOrderInfoTest {
    private OrdersFixture f;

    @After
    public void tearDown() throws Exception {
        f.close();
    }

    /**
     * Waits until the offer is shown in the extra container; the same order may be offered again
     * with another ttl.
     */
    private FragmentOrderInfo offered(Dispatcher.Order o, int ttl) {
        f.dispatcher.offer(f.driver, o, ttl);
        OrdersFixture.waitFor(() -> {
            // Each poll delivers pending intents, since the offer reaches the work activity
            // through them.
            f.deliverIntents();
            return f.in(R.id.work_extra_fragment_container) instanceof FragmentOrderInfo;
        });
        return (FragmentOrderInfo) f.in(R.id.work_extra_fragment_container);
    }

    @Test
    public void acceptedOfferBecomesTheDriversOrder() throws Exception {
        f = new OrdersFixture(true);
        f.signIn();
        Dispatcher.Order o = f.order("Навои 1", "Амира Темура 5", 300);

        FragmentOrderInfo info = offered(o, 30);
        // The progress bar is visible while the offer's countdown runs.
        assertEquals(View.VISIBLE, info.ioConfirmProgressbar.getVisibility());
        f.click(info.getView(), R.id.io_cont_button_buy);

        // Long.valueOf(...).equals also copes with driverId still being null while the accept is
        // in flight.
        OrdersFixture.waitFor(() -> Long.valueOf(f.driver.id).equals(o.driverId));
        // After the accept, the offer screen leaves the extra container.
        OrdersFixture.waitFor(() -> f.in(R.id.work_extra_fragment_container) == null);
    }

    @Test
    public void offerWithoutCostTypeShowsItsCost() throws Exception {
        f = new OrdersFixture(true);
        Dispatcher.Order o = f.order("Навои 1", "Амира Темура 5", 300);
        // Set before signIn, so the app receives the order without a cost type; the shown total is
        // still "300" from the cost of 300.
        o.costType = null;
        f.signIn();

        FragmentOrderInfo info = offered(o, 30);
        assertEquals("300", info.totalValue.getText().toString());
    }

    /** The app holds no offer for the order any more and the screen dropped its decline button. */
    private boolean offerGone(Dispatcher.Order o, FragmentOrderInfo info) {
        // All three must hold: the Dispatcher cleared offerId, the app's order has no offer id,
        // and the decline button is GONE.
        return o.offerId == null && !ServiceLocator.getAppState().orders.findById(o.id).hasOfferId()
                && info.ioButtonCancel.getVisibility() == View.GONE;
    }

    @Test
    public void declinedOrExpiredOfferEnds() throws Exception {
        f = new OrdersFixture(true);
        f.signIn();
        Dispatcher.Order o = f.order("Навои 1", "Амира Темура 5", 300);

        FragmentOrderInfo info = offered(o, 30);
        assertEquals(View.VISIBLE, info.ioButtonCancel.getVisibility());
        f.click(info.getView(), R.id.io_button_cancel);
        OrdersFixture.waitFor(() -> offerGone(o, info));

        // Removes the old fragment, so the next offered waits for a new FragmentOrderInfo instead
        // of finding this one.
        f.activity.clearExtraFragment();
        // The same order is offered again with ttl 1 and nothing is clicked; it ends by running
        // out and no driver is set.
        FragmentOrderInfo expiring = offered(o, 1);
        OrdersFixture.waitFor(() -> offerGone(o, expiring));
        assertNull(o.driverId);
    }

    private FragmentOrderInfo openFromList(int tab, int row) {
        f.activity.showOrdersTabs(tab);
        // The fixed wait gives the tab and its list time to load.
        OrdersFixture.idle(500);
        FragmentOrdersTabs tabs = (FragmentOrdersTabs) f.in(R.id.work_top_fragment_container);
        // Only the resumed OrdersListFragment is taken, so a list kept by another tab is not
        // clicked.
        ListView list = ((OrdersListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(x -> x instanceof OrdersListFragment && x.isResumed()).findFirst().get()).getListView();
        // The row view is built from the adapter so performItemClick gets the view, position and
        // an id of 0.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        OrdersFixture.idle(500);
        return (FragmentOrderInfo) f.in(R.id.work_info_fragment_container);
    }

    @Test
    public void orderFromTheListIsTakenAndAPreorderAppliedFor() throws Exception {
        f = new OrdersFixture(true);
        Dispatcher.Order free = f.order("Навои 1", "Амира Темура 5", 300);
        Dispatcher.Order pre = f.order("Чиланзар 9", "Аэропорт", 500);
        pre.preorder = true;
        f.signIn();

        // Tab 1, row 0 is the free order and tab 2, row 0 is the preorder, as the driver ids
        // checked afterwards show.
        f.click(openFromList(1, 0).getView(), R.id.io_cont_button_buy);
        OrdersFixture.waitFor(() -> Long.valueOf(f.driver.id).equals(free.driverId));

        f.click(openFromList(2, 0).getView(), R.id.io_cont_button_buy);
        OrdersFixture.waitFor(() -> Long.valueOf(f.driver.id).equals(pre.driverId));
    }

    @Test
    public void offerOverAnOpenOrderComesAsThePopupUntilItRunsOut() throws Exception {
        f = new OrdersFixture(true);
        f.order("Навои 1", "Амира Темура 5", 300);
        f.signIn();
        // An order is left open on the info screen, so the next offer comes as the popup in the
        // dialog container.
        openFromList(1, 0);

        f.dispatcher.offer(f.driver, f.order("Бабура 7", "Чиланзар 9", 200), 4);
        OrdersFixture.waitFor(() -> {
            f.deliverIntents();
            return f.in(R.id.work_dialog_container) instanceof FragmentExtraOrderOfferPopup;
        });
        // Each poll posts a BusUPDSeconds event; the wait ends once the popup with ttl 4 has left
        // the dialog container.
        OrdersFixture.waitFor(() -> {
            App.instance.getBus().post(new BusUPDSeconds());
            return f.in(R.id.work_dialog_container) == null;
        });
    }

    @Test
    public void inTheBackgroundANewOrderOpensTheBoxAndATapOpensIt() throws Exception {
        f = new OrdersFixture(true);
        f.signIn();
        // Pausing the work activity puts the app in the background before the new order arrives.
        f.controller.pause();
        Dispatcher.Order o = f.order("Бабура 7", "Чиланзар 9", 200);
        OrdersFixture.waitFor(() -> ServiceLocator.getAppState().orders.countOrders(0) == 1);

        Intent box = shadowOf(App.instance).getNextStartedActivity();
        assertEquals("SHOW_ORDER_MESSAGE", box.getAction());
        ActivityOrderMessageBox message = Robolectric.buildActivity(ActivityOrderMessageBox.class, box).setup().get();
        assertFalse(message.isFinishing());
        // Down and up at the same point 50 ms apart make a tap, which finishes the box.
        long at = SystemClock.uptimeMillis();
        message.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        message.onTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(message.isFinishing());

        // the tap opens the order on the work screen, as an offer opens there
        Intent open = shadowOf(App.instance).getNextStartedActivity();
        assertEquals("SHOW_OFFER_ORDER", open.getAction());
        // getLongExtra returns 0 when the extra is missing, which would fail against the order's
        // id.
        assertEquals(o.id, open.getLongExtra("orderId", 0));
    }

    @Test
    public void aLeftFlingClosesTheBoxWithoutOpeningTheOrder() throws Exception {
        f = new OrdersFixture(true);
        f.signIn();
        f.controller.pause();
        f.order("Бабура 7", "Чиланзар 9", 200);
        OrdersFixture.waitFor(() -> ServiceLocator.getAppState().orders.countOrders(0) == 1);

        Intent box = shadowOf(App.instance).getNextStartedActivity();
        ActivityOrderMessageBox message = Robolectric.buildActivity(ActivityOrderMessageBox.class, box).setup().get();
        long at = SystemClock.uptimeMillis();
        // x falls from 400 to 100 in 30 ms with y unchanged: a fast move to the left.
        message.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 400, 5, 0));
        message.onTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_MOVE, 300, 5, 0));
        message.onTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_MOVE, 200, 5, 0));
        message.onTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 100, 5, 0));
        assertTrue(message.isFinishing());
        // Drains every started activity, so no SHOW_OFFER_ORDER can hide behind another start.
        for (Intent next; (next = shadowOf(App.instance).getNextStartedActivity()) != null; ) {
            assertFalse("SHOW_OFFER_ORDER".equals(next.getAction()));
        }
    }

    @Test
    public void offShiftTheAppRefusesToTake() throws Exception {
        // Built with false, and taking the order is expected to fail with the shift error toast.
        f = new OrdersFixture(false);
        Dispatcher.Order free = f.order("Навои 1", "Амира Темура 5", 300);
        f.signIn();

        f.click(openFromList(1, 0).getView(), R.id.io_cont_button_buy);
        assertEquals(f.activity.getString(R.string.error_text_is_shift), ShadowToast.getTextOfLatestToast());
        // Gives any request time to reach the Dispatcher before checking that the order still has
        // no driver.
        OrdersFixture.idle(500);
        assertNull(free.driverId);
    }
}

/*
 * Exercises the orders tabs screen under Robolectric against orders seeded through OrdersFixture.
 * Each test gets a new fixture in setUp and closes it in tearDown. Orders are added before or
 * after signIn. showOrdersTabs(1) then opens the screen, and idle(500) lets it load before the
 * FragmentOrdersTabs is read from the top container. The checks cover the tab counters, the sort
 * toggle, the map tab, the empty-list text, the text size setting and the cost shown in a row.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hivetaxi.driver.salom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import standin.Dispatcher;

/**
 * The orders tabs list the dispatcher's free orders, preorders and the driver's own orders
 * with their counters; the sort button re-sorts the free list; the fourth tab is the cars map.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentOrdersTabsTest {
    /**
     * Rebuilt before every test and closed after it, so each test starts from its own dispatcher
     * data and signed-out state.
     */
    private OrdersFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OrdersFixture(true);
    }

    @After
    public void tearDown() throws Exception {
        f.close();
    }

    @Test
    public void tabsCountTheThreeListsAndSortReappliesTheView() {
        f.order("Навои 1", "Амира Темура 5", 300);
        f.order("Бабура 7", null, 200);
        // Of the four orders, the first two are plain free orders, this one is flagged as a
        // preorder, and the last is assigned to the signed-in driver with status 2; the tabs below
        // therefore read 2, 1 and 1.
        Dispatcher.Order pre = f.order("Чиланзар 9", "Аэропорт", 500);
        pre.preorder = true;
        Dispatcher.Order mine = f.order("Мустакиллик 2", "Ташкент-Сити", 400);
        mine.driverId = f.driver.id;
        mine.status = 2;
        f.signIn();

        f.activity.showOrdersTabs(1);
        OrdersFixture.idle(500);
        FragmentOrdersTabs tabs = (FragmentOrdersTabs) f.in(R.id.work_top_fragment_container);
        assertEquals("2", tabs.tabNames[0].getText().toString());
        assertEquals("1", tabs.tabNames[1].getText().toString());
        assertEquals("1", tabs.tabNames[2].getText().toString());

        // The sort setting flips between two values, so expecting 1 - sort covers both directions:
        // 0 becomes 1 and 1 becomes 0.
        int sort = ServiceLocator.getPreferencesStore().getOrdersListSort();
        // The sort button lives inside the free list's page, so it is looked up under the view
        // pager rather than the fragment's root view.
        f.click(tabs.mViewPager, R.id.sort_button);
        assertEquals(1 - sort, ServiceLocator.getPreferencesStore().getOrdersListSort());

        f.click(tabs.getView(), R.id.order_tabs_4);
        OrdersFixture.idle(500);
        // The fourth tab counts as shown only when a resumed MapCountCarsFragment is among the
        // tabs' child fragments.
        assertTrue(tabs.getChildFragmentManager().getFragments().stream()
                .anyMatch(x -> x instanceof MapCountCarsFragment && x.isResumed()));
    }

    @Test
    public void anEmptyListShowsItsEmptyTextUntilAnOrderComes() {
        f.signIn();
        f.activity.showOrdersTabs(1);
        OrdersFixture.idle(500);
        FragmentOrdersTabs tabs = (FragmentOrdersTabs) f.in(R.id.work_top_fragment_container);
        // the free list is the one with the sort button
        View free = tabs.getChildFragmentManager().getFragments().stream().map(Fragment::getView)
                .filter(v -> v != null && v.findViewById(R.id.sort_button) != null).findFirst().get();
        // The empty text is looked up by this id inside the free list's own view, which was found
        // above by its sort button.
        View empty = free.findViewById(0xff0011);
        assertEquals(View.VISIBLE, empty.getVisibility());

        f.order("Навои 1", "Амира Темура 5", 300);
        // waitFor polls until the new order reaches the list and hides the empty text.
        OrdersFixture.waitFor(() -> empty.getVisibility() == View.GONE);
        assertTrue(free.findViewById(R.id.sort_button).isShown());
    }

    /**
     * Opens the tabs and reads the first row's start address size in pixels, so at least one order
     * must exist before it is called.
     */
    private float startAddressSize() {
        f.activity.showOrdersTabs(1);
        OrdersFixture.idle(500);
        TextView address = ((FragmentOrdersTabs) f.in(R.id.work_top_fragment_container)).mViewPager.findViewById(R.id.order_row_start_addr);
        return address.getTextSize();
    }

    @Test
    public void largerTextSizeEnlargesTheOrderTexts() {
        f.order("Навои 1", "Амира Темура 5", 300);
        f.signIn();
        float normal = startAddressSize();
        // Leaving for home first makes the second startAddressSize call open the tabs again after
        // the setting has changed.
        f.activity.showHome();
        ServiceLocator.getPreferencesStore().putFloatSetting("DefTextSize", 1.5f);
        // The address must grow by exactly the factor: for example, 20 px at the default gives 30
        // px at 1.5, within 0.01.
        assertEquals(normal * 1.5f, startAddressSize(), 0.01f);
    }

    @Test
    public void listRowShowsTheOrdersCost() {
        f.order("Навои 1", "Амира Темура 5", 300);
        f.signIn();
        f.activity.showOrdersTabs(1);
        OrdersFixture.idle(500);
        FragmentOrdersTabs tabs = (FragmentOrdersTabs) f.in(R.id.work_top_fragment_container);
        TextView cost = tabs.mViewPager.findViewById(R.id.order_row_client_cost);
        assertEquals(View.VISIBLE, cost.getVisibility());
        // The row shows the order's cost of 300 prefixed with "=".
        assertEquals("=300", cost.getText().toString());
    }
}

/*
 * Robolectric tests that drive AddAddressActivity, the editor for an order's route, against a
 * Dispatcher holding one driver with a car, one searchable place and one order assigned to that
 * driver. setUp builds that data and hands it to OrdersFixture, and tearDown closes it. Each test
 * waits for the app's connection and order list, then starts the editor through
 * AddAddressActivity.start and builds the activity from the intent that call records. The helpers
 * read the fragment in work_container and the rows of aa_list by adapter position, so every read
 * is preceded by a wait on the row count.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.order.Order;
import standin.Dispatcher;

/**
 * Editing an assigned order's route, signed in to the stand-in dispatcher with a shift open.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    private Dispatcher dispatcher;
    /**
     * The order the editor is opened for; openEditor and the tests look it up in the app's order
     * list by its id.
     */
    private Dispatcher.Order trip;
    private AddAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        Dispatcher.Driver driver = dispatcher.addDriver("79990000001", "17", "Иван", "Петров");
        // The car id comes from addCar, so the shift refers to a car the Dispatcher holds.
        driver.shiftCarId = dispatcher.addCar(driver, "Lada Vesta").id;
        driver.shiftStatus = 1;
        // The only place to search; typing "Муст" is expected to give exactly one result, which
        // the search waits check.
        dispatcher.addPlace("Ташкент", "Мустакиллик", "12", null, 41.3300, 69.3000);
        trip = dispatcher.addOrder("Навои, 5", 41.3110, 69.2790, "Мира, 2", BigDecimal.TEN);
        // Binding the order to this driver is what lets the app list it after sign-in, where
        // openEditor waits for it.
        trip.driverId = driver.id;
        trip.status = 2;
        // The tests still add tariffs and configs to the Dispatcher after this call, before
        // openEditor waits for sign-in.
        OrdersFixture.useStandIn(dispatcher, driver);
    }

    @After
    public void tearDown() throws Exception {
        OrdersFixture.closeStandIn(dispatcher);
    }

    /** Signs in, waits for the assigned order and opens the route editor as the order screens do. */
    private Order openEditor() throws InterruptedException {
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5
                && ServiceLocator.getAppState().orders.findById(trip.id) != null);
        // start only records the intent under Robolectric, so the next line takes it and builds
        // the activity from it with whatever extras start put in.
        AddAddressActivity.start(App.instance, trip.id);
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        activity = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        // Runs the work that setup posted, so the list and fragments exist before the tests read
        // them.
        idle();
        // The first test keeps this Order and reads its address list after the route is sent.
        return ServiceLocator.getAppState().orders.findById(trip.id);
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.work_container);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.aa_list);
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, which is why
        // callers wait on the child count first.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position) {
        return ((TextView) row(position, R.id.i_aa_text)).getText().toString();
    }

    @Test
    public void addressesAreAddedMovedDeletedAndTheRouteIsSent() throws Exception {
        Dispatcher.Tariff tariff = new Dispatcher.Tariff();
        tariff.id = 5;
        // Without a tariff on the order the plus button shows a toast instead of the map, as the
        // last test checks.
        dispatcher.tariffs.put(5L, tariff);
        trip.tariffId = 5;
        Order order = openEditor();
        // Three rows are the two addresses plus a last row that holds the plus button.
        waitFor(() -> list().getChildCount() == 3);
        assertEquals("Навои, 5", text(0));
        assertEquals("Мира, 2", text(1));
        // the pick-up point stays put unless the settings allow editing it
        assertEquals(View.GONE, row(0, R.id.i_aa_icon_delete).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.i_aa_icon_delete).getVisibility());

        row(2, R.id.aa_plus_adr).performClick();
        idle();
        FTaximetrRideMap map = (FTaximetrRideMap) screen();
        EditText search = activity.findViewById(R.id.mea_search_address);
        // The field gets focus before the text is typed, as a driver would tap it first.
        search.requestFocus();
        search.setText("Муст");
        waitFor(() -> map.meaAdressList.getAdapter().getItemCount() == 1);
        idle();
        // Picking the result goes back to FAddEditAddress with four rows, the new address at
        // position 2 just above the plus row.
        map.meaAdressList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> screen() instanceof FAddEditAddress && list().getChildCount() == 4);
        assertEquals("Мустакиллик, 12", text(2));

        // a move onto the first slot lands on the second one
        AddressDragAdapter drag = WrapperAdapterUtils.findWrappedAdapter(list().getAdapter(), AddressDragAdapter.class);
        // Moving item 2 onto 0 turns [Навои, Мира, Мустакиллик] into [Навои, Мустакиллик, Мира];
        // the pick-up point keeps the first slot.
        drag.onMoveItem(2, 0);
        idle();
        assertEquals("Мустакиллик, 12", text(1));
        // Row 2 now holds "Мира, 2"; deleting it leaves two addresses plus the plus row.
        row(2, R.id.i_aa_icon_delete).performClick();
        waitFor(() -> list().getChildCount() == 3);

        // Taken before sending and checked afterwards, so the asserts pass only if this same list
        // object holds the edited route.
        List<WS_Address> sent = order.getAddressList();
        activity.findViewById(R.id.aa_button_ready_address).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(2, sent.size());
        assertEquals("Навои, 5", sent.get(0).formatted);
        assertEquals("Мустакиллик, 12", sent.get(1).getStringAdressSearsh());
    }

    @Test
    public void aPickForAnOrderThatIsGoneClosesTheEditor() throws Exception {
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5
                && ServiceLocator.getAppState().orders.findById(trip.id) != null);
        AddAddressActivity.start(App.instance, trip.id);
        ActivityController<AddAddressActivity> controller =
                Robolectric.buildActivity(AddAddressActivity.class, shadowOf(App.instance).getNextStartedActivity()).setup();
        activity = controller.get();
        idle();
        // the order leaves the app while the driver picks an address on the map
        ServiceLocator.getAppState().orders.removeOrder(trip.id, 2);
        assertNull(ServiceLocator.getAppState().orders.findById(trip.id));
        // The pick arrives with no order left in the app, and the editor is expected to finish
        // instead of showing the address.
        activity.openAddEditAddress(null);
        idle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void pickUpEditableBySettingAndNoTariffNoMap() throws Exception {
        // With this config the pick-up row also shows its delete icon.
        dispatcher.configs.put("config.name.driver_allow_modify_pickup", true);
        openEditor();
        waitFor(() -> list().getChildCount() == 3);
        assertEquals(View.VISIBLE, row(0, R.id.i_aa_icon_delete).getVisibility());

        // No tariff was set on this order, so the plus button gives the tariff error toast and the
        // screen stays FAddEditAddress.
        row(2, R.id.aa_plus_adr).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_tarif_settings), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof FAddEditAddress);
    }
}

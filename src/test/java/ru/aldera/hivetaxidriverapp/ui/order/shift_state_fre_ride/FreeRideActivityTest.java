/*
 * Robolectric tests of the free ride flow in FreeRideActivity against a Dispatcher holding one
 * driver on shift, a car with two options and two places. signInAt waits for the connection and a
 * selected car, then feeds a GPS fix straight into the app's location provider; open builds the
 * activity and lets posted work run. The number of client tariffs decides the first screen: with
 * none the activity finishes with a toast, with one it goes straight to the route, and with more
 * it shows the tariff list. The route is filled from the place nearest the fix and from search,
 * the ready button leads to the options screen and then submits, and the new order is checked in
 * the Dispatcher and in the app.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityDummy;
import ru.aldera.hivetaxidriverapp.services.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import standin.Dispatcher;

/**
 * Free ride, signed in to the stand-in dispatcher with a shift open: tariffs, start address near
 * the GPS position, another address by search, the car's options, submit and the trip.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeRideActivityTest {
    private Dispatcher dispatcher;
    private Dispatcher.Driver driver;
    private FreeRideActivity activity;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        driver = dispatcher.addDriver("79990000001", "17", "Иван", "Петров");
        Dispatcher.Car car = dispatcher.addCar(driver, "Lada Vesta")
                .option(1, "Кондиционер", false, true).option(3, "Багаж", false, false);
        driver.shiftCarId = car.id;
        driver.shiftStatus = 1;
        // This place lies about 0.0001° from the fix the first test sends, so it becomes the start
        // address.
        dispatcher.addPlace("Ташкент", "Навои", "5", null, 41.3110, 69.2790);
        dispatcher.addPlace("Ташкент", "Мустакиллик", "12", null, 41.3300, 69.3000);
        OrdersFixture.useStandIn(dispatcher, driver);
    }

    @After
    public void tearDown() throws Exception {
        OrdersFixture.closeStandIn(dispatcher);
    }

    /**
     * Builds a client tariff as the Dispatcher's maps, each option named "Опция <id>"; tariff(7,
     * "Эконом", 1, 2) gives options 1 and 2, while no ids give an empty list, which differs from a
     * tariff with no options key at all.
     */
    private static Map<String, Object> tariff(long id, String name, long... optionIds) {
        List<Object> options = new ArrayList<>();
        for (long o : optionIds) options.add(Dispatcher.m("id", o, "name", "Опция " + o, "state", true, "mutable", false));
        return Dispatcher.m("id", id, "name", name, "options", options);
    }

    private void signInAt(double lat, double lon) throws InterruptedException {
        // The fix is sent only once the connection is up and a car is selected, so the app is
        // signed in when it arrives.
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5
                && ServiceLocator.getAppState().hasSelectedCar());
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10);
        // The fix is stamped with the app's own clock, App.getCurrentTime, not the system time.
        fix.setTime(App.instance.getCurrentTime());
        ((LocationListener) App.instance.getLocationProvider()).onLocationChanged(fix);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(FreeRideActivity.class, intent).setup().get();
        idle();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.work_container);
    }

    /**
     * Returns null view holders as a NullPointerException, so callers first wait for the rows to
     * be laid out.
     */
    private String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void freeRideFromHomeSubmitsTheRouteAndTheTripStarts() throws Exception {
        // A single tariff, whose options 1 and 2 meet the car's 1 and 3 only in option 1.
        dispatcher.clientTariffs.add(tariff(7, "Эконом", 1, 2));
        signInAt(41.3111, 69.2791);
        ActivityWork work = Robolectric.buildActivity(ActivityWork.class).setup().get();
        // Granting both permissions brings up the home screen with the taximeter button, which the
        // next wait looks for.
        work.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> work.findViewById(R.id.home_cont_taximetr) != null);
        work.findViewById(R.id.home_cont_taximetr).performClick();
        // Robolectric records the start instead of launching, so the intent is checked and then
        // used to build the activity.
        Intent intent = shadowOf(work).getNextStartedActivity();
        assertEquals(FreeRideActivity.class.getName(), intent.getComponent().getClassName());

        // one tariff: chosen at once, the route starts at the address nearest to the GPS fix
        open(intent);
        // Two rows are the start address and the row holding the plus button.
        waitFor(() -> screen() instanceof FFreeRideAddress && ((FFreeRideAddress) screen()).recyclerView.getChildCount() == 2);
        // With one tariff it is selected without showing the tariff screen.
        assertEquals(7, activity.selectedTariff.id);
        RecyclerView route = ((FFreeRideAddress) screen()).recyclerView;
        assertEquals("Навои, 5", row(route, 0, R.id.i_aa_text));

        // "+" opens the map; a search result is taken as the next address
        route.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.aa_plus_adr).performClick();
        idle();
        FFreeRideMap map = (FFreeRideMap) screen();
        EditText search = activity.findViewById(R.id.mea_search_address);
        search.requestFocus();
        search.setText("Муст");
        waitFor(() -> map.meaAdressList.getAdapter().getItemCount() == 1);
        idle();
        map.meaAdressList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Three rows: start, the picked address and the plus row.
        waitFor(() -> screen() instanceof FFreeRideAddress && ((FFreeRideAddress) screen()).recyclerView.getChildCount() == 3);
        route = ((FFreeRideAddress) screen()).recyclerView;
        assertEquals("Мустакиллик, 12", row(route, 1, R.id.i_aa_text));

        // only the tariff's options the car has, mutable as on the car, all off
        activity.findViewById(R.id.aa_button_ready_address).performClick();
        idle();
        assertTrue(screen() instanceof FFreeRideOptions);
        ViewGroup options = activity.findViewById(R.id.options_list);
        // Tariff options {1, 2} and car options {1, 3} share only 1, so a single row named "Опция
        // 1" appears.
        assertEquals(1, options.getChildCount());
        assertEquals("Опция 1", ((TextView) options.getChildAt(0).findViewById(R.id.option_name)).getText().toString());
        DefSwitch air = options.getChildAt(0).findViewById(R.id.option_switcher);
        // The option starts off, and a tap turns it on.
        air.performClick();
        assertTrue(air.checked);

        // The second ready submits the route; the activity finishes once the Dispatcher has the
        // order.
        activity.findViewById(R.id.aa_button_ready_address).performClick();
        waitFor(() -> activity.isFinishing());
        // The Dispatcher had no orders before, so the first is the one just submitted.
        Dispatcher.Order trip = dispatcher.orders.get(0);
        assertEquals(7, trip.tariffId);
        assertEquals("Навои, 5", trip.from);
        assertEquals("Мустакиллик, 12", trip.to);
        assertEquals(Long.valueOf(driver.id), trip.driverId);
        waitFor(() -> ServiceLocator.getAppState().orders.hasOrderOnTrip());
    }

    @Test
    public void withNoAddressNearbyTheStartIsNamedByTheGeocoders() throws Exception {
        dispatcher.clientTariffs.add(tariff(7, "Эконом"));
        // 1 km from the nearest place of the stand-in's gazetteer
        signInAt(41.3200, 69.2790);
        open(new Intent(App.instance, FreeRideActivity.class));
        // the platform geocoder, asked first, knows no address here (Robolectric's has none)
        Intent[] google = new Intent[1];
        waitFor(() -> {
            for (Intent i; google[0] == null && (i = shadowOf(App.instance).getNextStartedService()) != null; )
                if (i.getComponent().getClassName().equals(FetchAddressIntentService.class.getName())) google[0] = i;
            return google[0] != null;
        });
        // Robolectric does not run started services, so FetchAddressIntentService is built and
        // given the command by hand.
        Robolectric.buildService(FetchAddressIntentService.class, google[0]).create().startCommand(0, 1);
        waitFor(() -> ((FFreeRideAddress) screen()).recyclerView.getChildCount() == 2);
        // After the service has run, the start row still reads "Навои, 5".
        assertEquals("Навои, 5", row(((FFreeRideAddress) screen()).recyclerView, 0, R.id.i_aa_text));
    }

    @Test
    public void tariffCountDecidesTheFirstScreen() throws Exception {
        signInAt(41.3111, 69.2791);
        open(new Intent(App.instance, FreeRideActivity.class));
        // No tariffs: the activity finishes, shows the tariff list error and starts ActivityDummy.
        waitFor(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.error_list_client_tariff), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityDummy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a tariff may come without an option list
        dispatcher.clientTariffs.addAll(Arrays.asList(tariff(8, "стандарт"), Dispatcher.m("id", 9, "name", "Комфорт")));
        open(new Intent(App.instance, FreeRideActivity.class));
        waitFor(() -> screen() instanceof FFreeSetTariff);
        RecyclerView list = activity.findViewById(R.id.tariff_list);
        waitFor(() -> list.getChildCount() == 2);
        // "Комфорт" is listed first though added after "стандарт", and the first row is the
        // initial selection, id 9.
        assertEquals("Комфорт", row(list, 0, R.id.set_tarf_radio_button));
        assertEquals("стандарт", row(list, 1, R.id.set_tarf_radio_button));
        assertEquals(9, activity.selectedTariff.id);
        // Tapping the second row's radio button makes tariff 8 the selection.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.set_tarf_radio_button).performClick();
        assertEquals(8, activity.selectedTariff.id);
        // On the tariff screen the ready button moves on to the route.
        activity.findViewById(R.id.aa_button_ready_address).performClick();
        idle();
        assertTrue(screen() instanceof FFreeRideAddress);
    }
}

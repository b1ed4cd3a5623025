/*
 * Drives ActivityWork against a Dispatcher running in the test. setUp gives it one driver with
 * balance 120 and one car with two options, and OrdersFixture wires it into the app. Each test
 * launches through start: it delivers the permission answer, optionally pauses and resumes, and
 * waits until the connector reports state 5 and the app state holds the seeded balance. Tests then
 * act through clicks, bus events, simulated touches or direct activity calls. They assert on
 * fragments in the named containers, on views, dialogs and toasts, and on the Dispatcher's own
 * driver, car and stand records. started and startedActivity both drain the shadow's queue of
 * launched activities, so a check sees only launches since the previous drain.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.ui.crash.FragmentCrashList;
import ru.aldera.hivetaxidriverapp.ui.menu.FragmentCallClient;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentMoney;
import ru.aldera.hivetaxidriverapp.ui.news.ActivityNews;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FragmentOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentPushNews;
import ru.aldera.hivetaxidriverapp.ui.support.FragmentSupport;
import ru.aldera.hivetaxidriverapp.ui.tariff.FragmentTariffsList;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import standin.Dispatcher;

/**
 * Jobs of the work screen, from ActivityWork launched as ActivityStart launches it and signed in
 * to the stand-in dispatcher: home, shift, left menu, call drawer, car options, stands, back.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWorkTest {
    private Dispatcher dispatcher;
    private Dispatcher.Driver driver;
    private Dispatcher.Car car;
    /**
     * Set by launch; every view and fragment helper reads through it, so it is valid only after
     * start.
     */
    private ActivityWork activity;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        driver = dispatcher.addDriver("79990000001", "17", "Иван", "Петров");
        // The same 120 that start waits for and that home shows as the finance value.
        driver.balance = 120;
        // The two options are listed in this order, and the options test reads them by row index 0
        // and 1.
        car = dispatcher.addCar(driver, "Lada Vesta").option(1, "Кондиционер", false, true).option(2, "Кресло", true, true);
        OrdersFixture.useStandIn(dispatcher, driver);
    }

    @After
    public void tearDown() throws Exception {
        // Paired with the useStandIn call in setUp.
        OrdersFixture.closeStandIn(dispatcher);
    }

    /**
     * Launches the work screen as ActivityStart does, grants the permissions it asks for and waits
     * for the session.
     */
    private void start() throws InterruptedException {
        start(false);
    }

    /**
     * resumed: as on a phone, the permission dialog pauses the work screen, which resumes with
     * the answer.
     */
    private void start(boolean resumed) throws InterruptedException {
        launch(resumed);
        // Both conditions are needed: state 5 alone does not show that the driver's session data,
        // carrying the balance, has arrived.
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5 && ServiceLocator.getAppState().balance == 120f);
    }

    /**
     * The activities the work screen has started since the last call, newest first.
     */
    private List<Intent> started() {
        // Each getNextStartedActivity call removes an intent, so a second call with no new
        // launches returns an empty list.
        List<Intent> list = new ArrayList<>();
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity())
            list.add(i);
        return list;
    }

    private boolean startedActivity(Class<?> cls) {
        // Drains the queue as well, so an intent matched or skipped here cannot be found by a
        // later call.
        for (Intent i : started())
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }

    private void launch(boolean resumed) {
        Intent intent = new Intent(App.instance, ActivityWork.class);
        // setup takes the activity through create, start and resume before the permission answer
        // is delivered by hand.
        ActivityController<ActivityWork> controller = Robolectric.buildActivity(ActivityWork.class, intent).setup();
        activity = controller.get();
        // No system dialog runs under Robolectric, so request code 2 is answered directly with
        // both permissions granted.
        activity.onRequestPermissionsResult(2,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        if (resumed) controller.pause().resume();
        // Runs the work posted by the permission answer before start begins polling.
        idle();
    }

    private Fragment fragmentIn(int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) throws InterruptedException {
        // idle after the click lets posted work and fragment transactions finish before assertions
        // read the screen.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Menu items react to touch, as DrawerMenuFragment handles them.
     */
    private void tapMenuItem(int id) {
        View item = activity.findViewById(id);
        // ACTION_DOWN then ACTION_UP at the same time and point form one tap for the item's touch
        // handler.
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private void openMenu() {
        // The hamburger event on the app bus shows the menu container; because choosing an item
        // hides the menu, tests post it again before each tap.
        App.instance.getBus().post(new BusOnHamburgerPressed());
        idle();
    }

    @Test
    public void homeShowsTheSessionAndTheConnectionBanner() throws Exception {
        start();
        assertTrue(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentHome);
        // While connected, the connection banner is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layot_connect_info).getVisibility());
        assertEquals("17", text(R.id.callsign_value));
        // The finance text is trimmed before it is compared with the balance of 120.
        assertEquals("120", text(R.id.home_value_finance).trim());
        assertEquals("0", text(R.id.home_value_order_count));
        // No shift has begun yet, so home names no car even though the driver owns one.
        assertEquals(activity.getString(R.string.home_no_car), text(R.id.car_model_container));

        // Dropping the Dispatcher's sockets moves the connector off state 5, and the banner
        // becomes visible.
        dispatcher.dropConnections();
        waitFor(() -> ServiceLocator.getWsConnector().connectionState != 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layot_connect_info).getVisibility());
    }

    @Test
    public void workToggleBeginsAndEndsTheShift() throws Exception {
        start();
        // With no shift, tapping the status view opens the popup with the car's model ready to
        // start.
        click(R.id.status_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homepagemod_popup).getVisibility());
        assertEquals("Lada Vesta", text(R.id.regnum_container));

        // Confirming starts the shift on the Dispatcher with this car, and the app state reaches
        // shift status 1.
        click(R.id.homepagemod_button_popup_close);
        waitFor(() -> ServiceLocator.getAppState().shiftStatus == 1);
        assertEquals(Long.valueOf(car.id), driver.shiftCarId);
        assertEquals("Lada Vesta", text(R.id.car_model_container));

        // A second tap while on shift ends it without the popup: the app reaches -1 and the
        // Dispatcher releases the car.
        click(R.id.status_view);
        waitFor(() -> ServiceLocator.getAppState().shiftStatus == -1);
        assertEquals(null, driver.shiftCarId);
    }

    @Test
    public void backFromABreakSetsWorkStatus() throws Exception {
        driver.shiftCarId = car.id;
        // The driver is seeded on a car with status 5; confirming the popup moves both the
        // Dispatcher and the app to status 1.
        driver.shiftStatus = 5;
        start();
        click(R.id.status_view);
        click(R.id.homepagemod_button_popup_close);
        waitFor(() -> driver.shiftStatus == 1 && ServiceLocator.getAppState().shiftStatus == 1);
    }

    @Test
    public void noCarIsSaidOnTheWorkButton() throws Exception {
        // With no cars, the confirm button shows the no-car text, and clicking it only closes the
        // popup, so no shift is recorded.
        driver.cars.clear();
        start();
        click(R.id.status_view);
        assertEquals(activity.getString(R.string.home_no_car), text(R.id.homepagemod_button_popup_close));
        click(R.id.homepagemod_button_popup_close);
        assertEquals(View.GONE, activity.findViewById(R.id.homepagemod_popup).getVisibility());
        assertEquals(null, driver.shiftCarId);
    }

    @Test
    public void leftMenuOpensItsScreensAndExitLeavesThroughDummy() throws Exception {
        driver.shiftCarId = car.id;
        driver.shiftStatus = 1;
        // with a plan active, the menu's plan check leaves the screens (else it sends the driver to choose one)
        seedPlan();
        // The activation links the driver to plan p1, seeded above, so home's plan field shows
        // that plan's name.
        driver.activation = Dispatcher.m("activationId", "a1", "driverPlanId", "p1", "driverPlanName", "Сутки");
        // One stored message gives the menu badge its count of 1.
        App.instance.getMessages().add(1L, "Проверка", App.instance.getCurrentTime(), 0);
        start(true);
        // the menu, built out of sight from the start, checked the plan at sign-in
        waitFor(() -> "Сутки".equals(text(R.id.home_value_plan)));
        // The menu exists but stays invisible until the hamburger event.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.work_menu_fragment_container).getVisibility());
        openMenu();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.work_menu_fragment_container).getVisibility());
        assertEquals("1", text(R.id.push_counter));

        // items and screens are parallel arrays: each item must put the matching fragment in the
        // top container and hide the menu fragment; the last, m_home, brings home back.
        int[] items = {R.id.m_my_orders, R.id.m_balance, R.id.m_options, R.id.m_push, R.id.m_support, R.id.m_settings,
                R.id.m_crash, R.id.m_info, R.id.m_home};
        Class<?>[] screens = {FragmentOrdersTabs.class,
                FragmentMoney.class, FragmentOptions.class,
                FragmentPushNews.class,
                FragmentSupport.class, FragmentSettings.class,
                FragmentCrashList.class, FragmentHiveInfo.class, FragmentHome.class};
        for (int i = 0; i < items.length; i++) {
            openMenu();
            tapMenuItem(items[i]);
            assertEquals(screens[i], fragmentIn(R.id.work_top_fragment_container).getClass());
            assertTrue(fragmentIn(R.id.work_menu_fragment_container).isHidden());
        }

        openMenu();
        // Help starts ActivityNews instead of swapping a fragment.
        tapMenuItem(R.id.m_help);
        assertTrue(startedActivity(ActivityNews.class));

        openMenu();
        // With no trip, exit starts ActivityDummy and finishes the work screen.
        tapMenuItem(R.id.m_exit);
        assertTrue(startedActivity(ActivityDummy.class));
        assertTrue(activity.isFinishing());
    }

    private void seedPlan() {
        // Plan p1 lasts one day (P1D as an ISO-8601 duration) and has no order-count limit.
        dispatcher.plans.add(Dispatcher.m("id", "p1", "name", "Сутки", "description", "24 часа работы",
                "cost", 300, "timeBoundary", "P1D", "orderCountBoundary", null));
    }

    @Test
    public void driverOnShiftWithoutAPlanIsSentToChooseOne() throws Exception {
        // On shift with no activation, the plan check sends the driver to FragmentTariffsList.
        seedPlan();
        driver.shiftCarId = car.id;
        driver.shiftStatus = 1;
        start(true);
        waitFor(() -> fragmentIn(R.id.work_top_fragment_container) instanceof FragmentTariffsList);
    }

    @Test
    public void theChoiceOfAPlanAtShiftBeginStaysUntilBackEndsTheShift() throws Exception {
        seedPlan();
        start(true);
        // the menu takes one plan answer a second
        idle(1000);
        // Beginning the shift while no plan is active brings up the plan list.
        click(R.id.status_view);
        click(R.id.homepagemod_button_popup_close);
        waitFor(() -> fragmentIn(R.id.work_top_fragment_container) instanceof FragmentTariffsList);
        // the shift's later pushes leave the choice in place
        waitFor(() -> ServiceLocator.getAppState().shiftStatus == 1);
        // Extra idle gives later shift updates time to replace the list; the assertion shows they
        // leave it in place.
        idle(500);
        assertTrue(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentTariffsList);

        // Closing the list without choosing ends the shift on the Dispatcher and returns home,
        // with no toast.
        click(R.id.set_tariff_close);
        waitFor(() -> driver.shiftCarId == null && fragmentIn(R.id.work_top_fragment_container) instanceof FragmentHome);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpListsAnArticlePublishedAfterSignIn() throws Exception {
        start();
        // The news activity is set up before the article exists, so the article can only show up
        // through a later request.
        ActivityNews news = Robolectric.buildActivity(ActivityNews.class).setup().get();
        dispatcher.addArticle("Субботник", "В субботу", "2026-12-15T09:00:00+03:00");
        // the news page asks again when the socket opens anew, before the session is signed in
        dispatcher.dropConnections();
        // Waits for state 0 after the drop; idle(5000) then gives the reconnect and the repeated
        // news request time to run.
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 0);
        idle(5000);
        RecyclerView list = news.findViewById(R.id.push_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Субботник", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void exitAsksAndIsRefusedOnATrip() throws Exception {
        // A trip assigned to this driver with status 4 is what makes hasOrderOnTrip true once the
        // orders load.
        Dispatcher.Order trip = dispatcher.addOrder("Ленина, 1", 55.75, 37.61, "Мира, 5", BigDecimal.TEN);
        trip.driverId = driver.id;
        trip.status = 4;
        driver.shiftCarId = car.id;
        driver.shiftStatus = 1;
        start();
        waitFor(() -> ServiceLocator.getAppState().orders.hasOrderOnTrip());

        // The exit control asks first; confirming is still refused with a toast while a trip is
        // active, so the screen stays and ActivityDummy is not started.
        activity.findViewById(R.id.home_cont_exit).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.home_exit_question), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_exit_app_teximetr), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(startedActivity(ActivityDummy.class));
    }

    @Test
    public void callDrawerCallsTheDispatcherAndAClient() throws Exception {
        // The Dispatcher records a call to contact 7 as dispatcher:7: followed by the driver id.
        dispatcher.contacts.add(Dispatcher.m("id", 7, "value", "+70000000007"));
        start();
        // The option-button event on the bus opens the call drawer.
        App.instance.getBus().post(new BusOnOptionButtonPressed());
        idle();
        click(R.id.calls_drawer_disp);
        waitFor(() -> dispatcher.calls.contains("dispatcher:7:" + driver.id));

        activity.showDialogFragment(FragmentCallClient.newInstance("+79991112233"));
        idle();
        assertEquals("+79991112233", text(R.id.call_client_phone));
        click(R.id.call_client_send);
        // The client call hands the number to the dialer as ACTION_DIAL with a tel: URI, then
        // clears the dialog container.
        Intent dial = started().get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79991112233", dial.getDataString());
        assertEquals(null, fragmentIn(R.id.work_dialog_container));
    }

    @Test
    public void carOptionSwitchIsSentAndTurnedBackOnError() throws Exception {
        driver.shiftCarId = car.id;
        driver.shiftStatus = 1;
        start();
        activity.showOptions();
        idle();
        ViewGroup list = activity.findViewById(R.id.options_list);
        // One row per car option, in the order added in setUp.
        assertEquals(2, list.getChildCount());
        DefSwitch air = list.getChildAt(0).findViewById(R.id.option_switcher);
        // The first option's change is sent to the Dispatcher, and the switch is still on once the
        // Dispatcher's state turns true.
        air.performClick();
        waitFor(() -> Boolean.TRUE.equals(car.optionList.get(0).get("state")));
        assertTrue(air.checked);

        // The second option is made immutable on the Dispatcher, so the request fails: the click
        // unchecks the switch at once, the error turns it back on, and the Dispatcher keeps state
        // true.
        car.optionList.get(1).put("mutable", false);
        DefSwitch seat = list.getChildAt(1).findViewById(R.id.option_switcher);
        seat.performClick();
        assertFalse(seat.checked);
        waitFor(() -> seat.checked);
        assertEquals(Boolean.TRUE, car.optionList.get(1).get("state"));
    }

    @Test
    public void standIsChosenShownOnHomeAndLeft() throws Exception {
        Dispatcher.Stand stand = new Dispatcher.Stand();
        stand.id = 300;
        stand.name = "Вокзал";
        // One driver is already queued, so joining puts this driver second: queue shows 2 and the
        // total shows " | 2".
        stand.queue.add(999L);
        dispatcher.stands.add(stand);
        driver.shiftCarId = car.id;
        driver.shiftStatus = 1;
        start();

        click(R.id.homepagemod_stand_placement);
        ViewGroup list = activity.findViewById(R.id.ss_list);
        // Two rows: the first, used later to leave, and then the stand itself.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        waitFor(() -> ServiceLocator.getAppState().standPosition.id == 300);
        assertEquals("Вокзал", text(R.id.homepagemod_stand_name));
        assertEquals("2", text(R.id.homepagemod_stand_queue));
        assertEquals(" | 2", text(R.id.homepagemod_stand_total));
        // Choosing a stand closes the list from the extra container.
        assertEquals(null, fragmentIn(R.id.work_extra_fragment_container));

        click(R.id.homepagemod_stand_placement);
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.ss_list)).getChildCount() == 2);
        ((ViewGroup) activity.findViewById(R.id.ss_list)).getChildAt(0).performClick();
        // Leaving resets the app's stand id to -1, takes the driver out of the Dispatcher's queue,
        // and home shows the no-stand text.
        waitFor(() -> ServiceLocator.getAppState().standPosition.id == -1);
        assertFalse(stand.queue.contains(driver.id));
        assertEquals(activity.getString(R.string.not_parking_lot), text(R.id.homepagemod_stand_name));
    }

    @Test
    public void backReturnsHomeAndTwiceAtHomeLeaves() throws Exception {
        // with the menu built (out of sight), back at home does not stop to close it
        start(true);
        activity.showOptions();
        idle();
        // Back from the options screen returns the top container to FragmentHome.
        activity.onBackPressed();
        idle();
        assertTrue(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentHome);

        // Drains earlier launches, so the next check sees only what back starts.
        started();
        // The first back at home starts nothing; only the second starts ActivityDummy.
        activity.onBackPressed();
        assertTrue(started().isEmpty());
        activity.onBackPressed();
        assertTrue(startedActivity(ActivityDummy.class));
    }

    @Test
    public void homeTextStandsOutOnTheNightTheme() throws Exception {
        // With automatic screen switching off and theme_drivers_screen_item set to 1 before
        // launch, the home background is expected to be night_bg_main.
        ServiceLocator.getPreferencesStore().setAutoScreen(false);
        ServiceLocator.getPreferencesStore().putIntSetting("theme_drivers_screen_item", 1);
        start();
        int bg = ((ColorDrawable) fragmentIn(R.id.work_top_fragment_container).getView().getBackground()).getColor();
        assertEquals(ContextCompat.getColor(activity, R.color.night_bg_main), bg);
        // Each checked text needs a contrast ratio above 4.5 against that background, as
        // ColorUtils.calculateContrast computes it.
        for (int id : new int[]{R.id.callsign_value, R.id.home_value_finance})
            assertTrue(ColorUtils.calculateContrast(((TextView) activity.findViewById(id)).getCurrentTextColor(), bg) > 4.5);
    }
}

/*
 * Tests the driver's plans list under Robolectric, reusing the dispatcher, driver, work activity
 * and the top, text and click helpers inherited from MoneyScreenTest. openPlans seeds two plans
 * the first time and opens the list, then waits for both rows. tapRow opens a plan's terms. The
 * tests activate a plan, end the shift from the list shown while on shift, and close the active
 * plan from the menu.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import static org.junit.Assert.assertEquals;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.ui.FragmentHome;
import ru.aldera.hivetaxidriverapp.ui.money.MoneyScreenTest;
import standin.Dispatcher;

/**
 * The plans list with a plan's terms, activating a plan, and ending the shift from the
 * forced choice of a plan, closing the active plan.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverPlansTest extends MoneyScreenTest {

    /**
     * Adds the plans only if none exist, so calling it twice in one test does not double the rows.
     */
    private void openPlans(int type) throws InterruptedException {
        if (dispatcher.plans.isEmpty()) {
        // "P1D" and "P7D" are ISO-8601 durations of one and seven days. A null order limit is
        // shown as no limit, as planTermsAndShiftEndFromTheForcedChoice checks.
        dispatcher.plans.add(Dispatcher.m("id", "p1", "name", "Сутки", "description", "24 часа работы",
                "cost", 300, "timeBoundary", "P1D", "orderCountBoundary", null));
        dispatcher.plans.add(Dispatcher.m("id", "p2", "name", "Неделя", "description", "7 дней работы",
                "cost", 1500, "timeBoundary", "P7D", "orderCountBoundary", 100));
        }
        work.showTariffsList(type);
        waitFor(() -> top() instanceof FragmentTariffsList
                && ((FragmentTariffsList) top()).tariffList.getChildCount() == 2);
    }

    /**
     * The position is the child index among the rows the RecyclerView has laid out.
     */
    private void tapRow(int position) {
        RecyclerView list = ((FragmentTariffsList) top()).tariffList;
        list.getChildAt(position).findViewById(R.id.cont_view).performClick();
        // Idling lets the terms screen open before the caller reads it.
        idle();
    }

    @Test
    public void planTermsAndShiftEndFromTheForcedChoice() throws Exception {
        // A car on the driver's shift with shift status 1 puts the driver on shift before the list
        // opens.
        driver.shiftCarId = dispatcher.addCar(driver, "Lada Vesta").id;
        driver.shiftStatus = 1;
        openPlans(0);
        // sorted by name: "Неделя" first
        tapRow(1);
        assertEquals("Сутки", text(R.id.name));
        assertEquals("Подключить за 300so’m", text(R.id.close_plan));
        // The terms come from plan p1: "P1D" gives one day, and the null order limit reads as no
        // limit.
        assertEquals("Дней: 1, заказов: без ограничений", text(R.id.description_info));

        work.onBackPressed();
        idle();
        waitFor(() -> top() instanceof FragmentTariffsList);
        // This button on the list ends the shift, which the dispatcher records by clearing the
        // shift's car.
        click(R.id.set_tariff_close);
        waitFor(() -> driver.shiftCarId == null);
    }

    @Test
    public void activatedPlanShowsOnHome() throws Exception {
        driver.shiftCarId = dispatcher.addCar(driver, "Lada Vesta").id;
        driver.shiftStatus = 1;
        openPlans(0);
        tapRow(1);
        // The plan's button, labelled with its cost, activates it, after which the home screen
        // returns.
        click(R.id.close_plan);
        waitFor(() -> top() instanceof FragmentHome);
        assertEquals("Сутки", ServiceLocator.getAppState().activationInfo.driverPlanName);
        // The active plan's name reaches both the app state and the home screen's plan field.
        assertEquals("Сутки", ((android.widget.TextView) work.findViewById(R.id.home_value_plan)).getText().toString());
    }

    @Test
    public void closingTheActivePlanFromTheMenuLeavesNoPlan() throws Exception {
        Dispatcher.Car car = dispatcher.addCar(driver, "Lada Vesta");
        openPlans(0);
        tapRow(1);
        click(R.id.close_plan);
        waitFor(() -> top() instanceof FragmentHome);
        // The shift starts only after the plan is active, and the app state is polled until it
        // sees shift status 1.
        dispatcher.beginShift(driver, car);
        waitFor(() -> ServiceLocator.getAppState().shiftStatus == 1);

        // the menu's plan item opens the list whose rows all choose the active plan, closed next
        App.instance.getBus().post(new BusOnHamburgerPressed());
        idle();
        View item = work.findViewById(R.id.m_plan);
        long now = SystemClock.uptimeMillis();
        // A down and an up touch at the same instant, at point (1, 1) inside the item, are
        // dispatched to it like a tap.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> top() instanceof FragmentTariffsList
                && ((FragmentTariffsList) top()).tariffList.getChildCount() == 2);
        tapRow(1);
        // Row 1 now shows the active plan, Сутки, whose button closes it.
        assertEquals("Сутки", text(R.id.name));
        click(R.id.close_plan);
        // on shift the forced choice of a plan follows
        waitFor(() -> driver.activation == null && ServiceLocator.getAppState().activationInfo == null
                && top() instanceof FragmentTariffsList);
    }
}

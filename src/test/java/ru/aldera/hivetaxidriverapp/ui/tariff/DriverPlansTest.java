package ru.aldera.hivetaxidriverapp.ui.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.FragmentHome;
import ru.aldera.hivetaxidriverapp.ui.money.MoneyScreenTest;
import standin.Dispatcher;

/**
 * Jobs: the plans list with a plan's terms, activating a plan, and ending the shift from the
 * forced choice of a plan.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverPlansTest extends MoneyScreenTest {

    private void openPlans(int type) throws InterruptedException {
        dispatcher.plans.add(Dispatcher.m("id", "p1", "name", "Сутки", "description", "24 часа работы",
                "cost", 300, "timeBoundary", "P1D", "orderCountBoundary", null));
        dispatcher.plans.add(Dispatcher.m("id", "p2", "name", "Неделя", "description", "7 дней работы",
                "cost", 1500, "timeBoundary", "P7D", "orderCountBoundary", 100));
        work.showTariffsList(type);
        waitFor(() -> top() instanceof FragmentTariffsList
                && ((FragmentTariffsList) top()).tariffList.getChildCount() == 2);
    }

    private void tapRow(int position) {
        RecyclerView list = ((FragmentTariffsList) top()).tariffList;
        list.getChildAt(position).findViewById(R.id.cont_view).performClick();
        idle();
    }

    @Test
    public void planTermsAndShiftEndFromTheForcedChoice() throws Exception {
        driver.shiftCarId = dispatcher.addCar(driver, "Lada Vesta").id;
        driver.shiftStatus = 1;
        openPlans(0);
        // sorted by name: "Неделя" first
        tapRow(1);
        assertEquals("Сутки", text(R.id.name));
        assertEquals("Подключить за 300so’m", text(R.id.close_plan));
        assertEquals("Дней: 1, заказов: без ограничений", text(R.id.description_info));

        work.onBackPressed();
        idle();
        waitFor(() -> top() instanceof FragmentTariffsList);
        click(R.id.set_tariff_close);
        waitFor(() -> driver.shiftCarId == null);
    }

    @Test
    public void activatedPlanShowsOnHome() throws Exception {
        driver.shiftCarId = dispatcher.addCar(driver, "Lada Vesta").id;
        driver.shiftStatus = 1;
        openPlans(0);
        tapRow(1);
        click(R.id.close_plan);
        waitFor(() -> top() instanceof FragmentHome);
        assertEquals("Сутки", ServiceLocator.getAppState().activationInfo.driverPlanName);
        assertEquals("Сутки", ((android.widget.TextView) work.findViewById(R.id.home_value_plan)).getText().toString());
    }
}

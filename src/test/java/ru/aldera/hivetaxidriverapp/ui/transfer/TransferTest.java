/*
 * Drives the money-transfer screens under Robolectric against the in-memory Dispatcher, using the
 * dispatcher, driver and work fields that MoneyScreenTest supplies. Each test opens step one,
 * fills it through stepOne and checks which screen comes on top. Going by the assertions, the
 * driver starts with a balance of 500.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.content.Intent;

import com.hivetaxi.driver.salom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.crash.ActivityCrashBox;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentMoney;
import ru.aldera.hivetaxidriverapp.ui.money.MoneyScreenTest;
import standin.Dispatcher;

/**
 * A transfer to another driver's call sign, confirmed in a second step; the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends MoneyScreenTest {

    /**
     * Sets the two fields directly and presses continue. It returns the fragment so that a caller
     * can still inspect it after the screen changes.
     */
    private FragmentTransferMoneyStepOne stepOne(String callSign, String summ) {
        FragmentTransferMoneyStepOne one = (FragmentTransferMoneyStepOne) top();
        one.fTransferDrivers.setText(callSign);
        one.fTransferSum.setText(summ);
        click(R.id.f_transfer_continue);
        return one;
    }

    @Test
    public void transferIsConfirmedThenFinished() throws Exception {
        Dispatcher.Driver other = dispatcher.addDriver("79990000202", "202", "Пётр", "Сидоров");
        work.showTransferStepOne(0f, -1L);
        idle();
        stepOne("202", "120");
        // The step-two screen shows only after the socket reply to Payment.transfer.new arrives.
        // The name "Пётр Сидоров" is the dispatcher's firstName + " " + lastName.
        waitFor(() -> top() instanceof FragmentTransferMoneyStepTwo);
        assertEquals("Пётр Сидоров", text(R.id.f_transfer_name));
        assertEquals("120so’m", text(R.id.f_transfer_summ));

        // The confirm step moves the money after the reply: 500 − 120 = 380 for the sender and 0 +
        // 120 for the recipient.
        click(R.id.f_transfer_continue);
        waitFor(() -> top() instanceof FragmentTransferMoneyFinish);
        assertEquals(380f, driver.balance, 0f);
        assertEquals(120f, other.balance, 0f);
        click(R.id.f_transfer_finish);
        assertTrue(top() instanceof FragmentMoney);
    }

    @Test
    public void aboveTheBalanceGoesToNotEnoughMoney() throws Exception {
        dispatcher.addDriver("79990000202", "202", "Пётр", "Сидоров");
        work.showTransferStepOne(0f, -1L);
        idle();
        // 900 is above the balance of 500, and the error screen is checked without waiting.
        stepOne("202", "900");
        assertTrue(top() instanceof FragmentTransferMoneyErrorBalanse);
        assertEquals("500so’m", text(R.id.f_transfer_info));

        // back to step one with the call sign and amount kept
        click(R.id.f_transfer_send_summ);
        FragmentTransferMoneyStepOne again = (FragmentTransferMoneyStepOne) top();
        assertEquals("202", again.fTransferDrivers.getText().toString());
        assertEquals("900so’m", again.fTransferSum.getText().toString());

        // Nothing was debited.
        assertEquals(500f, driver.balance, 0f);
    }

    @Test
    public void anUnknownCallSignShowsTheServerError() throws Exception {
        work.showTransferStepOne(0f, -1L);
        idle();
        // No seeded driver has call sign 999, so the dispatcher answers with an error. The app is
        // expected to start ActivityCrashBox and stay on step one.
        stepOne("999", "100");
        waitFor(() -> {
            Intent next = shadowOf(App.instance).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && ActivityCrashBox.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(top() instanceof FragmentTransferMoneyStepOne);
    }
}

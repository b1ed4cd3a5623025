/*
 * Robolectric tests of the balance screen with its period pages and filter tabs, and of the wallet
 * top-up, run on the signed-in work screen from MoneyScreenTest. paid() adds payments to the
 * driver's record before a screen opens. page() finds the pager's list fragments by tag, and the
 * tests wait until their adapters fill.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.ui.transfer.FragmentTransferMoneyStepOne;
import standin.Dispatcher;

/**
 * The balance with the payments of a period and their filter tabs; the Qiwi top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends MoneyScreenTest {

    private void paid(float amount, String comment, int hoursAgo) {
        // The date is now minus hoursAgo at UTC+3 in ISO offset form; the 72-hour-old payment
        // shows only on the week page, which is why the day page counts 4 rows and the week page
        // 5.
        String date = OffsetDateTime.now(ZoneOffset.ofHours(3)).minusHours(hoursAgo)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        driver.payments.add(Dispatcher.m("date", date, "amount", amount, "comment", comment));
    }

    private FragmentMoneyList page(int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and position,
        // so position 0 is the day list and position 1 the week list.
        return (FragmentMoneyList) top().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.money_pager + ":" + position);
    }

    @Test
    public void balanceAndPaymentsOfThePeriodWithFilterTabs() throws Exception {
        paid(200, "Qiwi", 1);
        paid(-50, "Тариф", 2);
        paid(70, "Перевод от 202", 72);

        work.showMoney();
        // Waits until the fragment, its first page and all four day rows are present before
        // reading any of them.
        waitFor(() -> top() instanceof FragmentMoney && page(0) != null && page(0).adapter.getCount() == 4);
        FragmentMoneyList day = page(0);
        View header = day.adapter.getView(0, null, day.listView);
        // The header at adapter position 0 shows the balance of 500, and the -50 withdrawal is at
        // position 3.
        assertEquals("500so’m", ((TextView) header.findViewById(R.id.i_money_header_balance)).getText().toString());
        assertEquals("-50so’m", ((TextView) day.adapter.getView(3, null, day.listView)
                .findViewById(R.id.i_money_list_amount)).getText().toString());

        // the expenses tab leaves the one withdrawal; the week page also has the older top-up
        day.onTab3Clicked();
        assertEquals(3, day.adapter.getCount());
        assertEquals(-50f, ((WS_ReportDriverPayments) day.adapter.getItem(2)).amount, 0f);
        ((FragmentMoney) top()).onTab2Clicked();
        waitFor(() -> page(1).adapter.getCount() == 5);

        // The transfer button sits in the balance header and replaces the top fragment with the
        // first transfer step.
        header.findViewById(R.id.i_money_header_transfer).performClick();
        idle();
        assertTrue(top() instanceof FragmentTransferMoneyStepOne);
    }

    @Test
    public void qiwiTopUpFromTheDriversPhone() throws Exception {
        // Registers the driver's own phone as a wallet phone, so it is offered for selection.
        driver.qiwiPhones.add("79990000101");
        boolean[] credentials = new boolean[1];
        // A bus subscriber sets the flag when PaymentCredentialsCome arrives, because the phone
        // list comes with it.
        App.instance.getBus().register(new Object() {
            @Subscribe
            public void on(PaymentCredentialsCome come) {
                credentials[0] = true;
            }
        });
        work.showPayments();
        // the wallet phones come with the credentials the payments screen asks for
        waitFor(() -> top() instanceof FragmentPayments && credentials[0]);
        ((ListView) top().getView().findViewById(R.id.payments_list_view)).performItemClick(null, 0, 0);
        idle();
        click(R.id.qiwi_select_phone);
        assertEquals("79990000101", text(R.id.qiwi_set_money_phone));

        click(R.id.qiwi_send);
        // Sending with no amount shows the text_set_summ toast, and an amount of 0 still leaves
        // the screen on FPayQiwiSetMoney.
        assertEquals(work.getString(R.string.text_set_summ), ShadowToast.getTextOfLatestToast());
        click(R.id.qiwi_key_0);
        click(R.id.qiwi_send);
        assertTrue(top() instanceof FPayQiwiSetMoney);

        // Delete removes the 0 and keys 1, 5, 0 enter 150; the success screen shows "150 so’m" and
        // the driver's balance becomes 500 + 150 = 650.
        click(R.id.qiwi_key_del);
        click(R.id.qiwi_key_1);
        click(R.id.qiwi_key_5);
        click(R.id.qiwi_key_0);
        click(R.id.qiwi_send);
        waitFor(() -> top() instanceof FragmentPayQiwiSuccess);
        assertEquals("150 so’m", text(R.id.f_fpfinish_money_text_summa));
        waitFor(() -> driver.balance == 650f);
    }
}

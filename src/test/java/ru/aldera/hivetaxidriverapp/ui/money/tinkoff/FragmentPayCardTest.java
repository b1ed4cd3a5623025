package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.hivetaxi.driver.salom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentPayments;
import ru.aldera.hivetaxidriverapp.ui.money.MoneyScreenTest;
import ru.tinkoff.acquiring.sdk.AttachCardFormActivity;

/**
 * Job: card payment. The card entry of the payment methods opens the card screen; the acquiring
 * SDK's refusal shows the error dialog and the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentPayCardTest extends MoneyScreenTest {

    @Test
    public void refusedCardAttachShowsTheErrorAndKeepsTheBalance() throws Exception {
        work.showPayments();
        waitFor(() -> top() instanceof FragmentPayments);
        waitForReply();
        ((ListView) top().getView().findViewById(R.id.payments_list_view)).performItemClick(null, 1, 1);
        idle();
        waitFor(() -> top() instanceof FragmentPayCard);
        FragmentPayCard card = (FragmentPayCard) top();
        waitForReply();
        assertEquals(View.GONE, card.vContinue.getVisibility());

        // the attach form, as after the customer is known to the bank
        card.startAttachCard();
        ShadowActivity.IntentForResult attach = shadowOf(work).getNextStartedActivityForResult();
        assertEquals(4529, attach.requestCode);
        Activity form = Robolectric.buildActivity(AttachCardFormActivity.class, attach.intent).create().get();
        shadowOf(work).receiveResult(attach.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(work.getString(R.string.text_error_attach), shadowOf(dialog).getTitle().toString());
        assertEquals(500f, ServiceLocator.getAppState().balance, 0f);
        assertEquals(500f, driver.balance, 0f);
    }
}

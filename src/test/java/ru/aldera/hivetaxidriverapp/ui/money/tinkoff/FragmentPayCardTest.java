package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.idle;
import static ru.aldera.hivetaxidriverapp.OrdersFixture.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hivetaxi.driver.salom.R;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentPayments;
import ru.aldera.hivetaxidriverapp.ui.money.MoneyScreenTest;
import ru.tinkoff.acquiring.sdk.AttachCardFormActivity;
import ru.tinkoff.acquiring.sdk.b_2;
import ru.tinkoff.acquiring.sdk.i;
import ru.tinkoff.acquiring.sdk.r;

/**
 * Card payment. The card entry of the payment methods opens the card screen; adding a card
 * goes through the stand-in bank to the acquiring SDK's attach form, whose refusal shows the error
 * dialog, and the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentPayCardTest extends MoneyScreenTest {

    @Test
    public void refusedCardAttachShowsTheErrorAndKeepsTheBalance() throws Exception {
        // a card saved before: the screen lists it with the oferta link and the commission line
        openPayCardWithASavedCard();
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.pc_comission_value).getVisibility());
        assertEquals(AppConstants.commissionText, text(R.id.pc_comission_value));
        click(R.id.oferta_link);
        Intent page = shadowOf(work).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConstants.ofertaUrl, page.getDataString());

        // "Привязать карту": the stand-in bank adds the unknown customer, then the SDK's attach form refuses
        click(R.id.pc_addcard);
        waitFor(() -> shadowOf(work).peekNextStartedActivityForResult().requestCode == 4529);
        ShadowActivity.IntentForResult attach = shadowOf(work).getNextStartedActivityForResult();
        Activity form = Robolectric.buildActivity(AttachCardFormActivity.class, attach.intent).create().get();
        shadowOf(work).receiveResult(attach.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(work.getString(R.string.text_error_attach), shadowOf(dialog).getTitle().toString());
        assertEquals(500f, ServiceLocator.getAppState().balance, 0f);
        assertEquals(500f, driver.balance, 0f);
    }

    @Test
    public void amountOfOnlyASeparatorAsksForTheSum() throws Exception {
        openPayCardWithASavedCard();

        click(R.id.pc_continue);
        ((EditText) top().getView().findViewById(R.id.pc_money_summ)).setText(".");
        click(R.id.pc_continue);
        assertEquals(work.getString(R.string.text_set_summ), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof FragmentPayCard);
    }

    /**
     * Saves a card for the driver at the stand-in bank and opens the card payment screen from the
     * balance page.
     */
    private void openPayCardWithASavedCard() throws Exception {
        b_2.cards.put(String.format("worker_%d", ServiceLocator.getAppState().employeeId),
                new CopyOnWriteArrayList<>(Collections.singletonList(new i("**** 4242", "1", r.ACTIVE))));
        work.showPayments();
        waitFor(() -> top() instanceof FragmentPayments);
        waitForReply();
        ((ListView) top().getView().findViewById(R.id.payments_list_view)).performItemClick(null, 1, 1);
        idle();
        waitFor(() -> top() instanceof FragmentPayCard);
        waitForReply();
    }
}

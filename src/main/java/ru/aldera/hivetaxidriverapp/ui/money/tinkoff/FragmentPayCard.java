/*
 * Screen for paying with a saved bank card. It lists the customer's cards, lets the user pick one
 * and enter an amount, then opens the SDK payment form; it also offers adding a new card.
 * CardsLoader fetches the card list off the main thread and delivers it to showCards on the UI
 * thread. Deletions run on CardDeleter and end in another loadCards call. cardViews mirrors the
 * rows of vCardList, and a row's marker visibility is the only record of which card is selected.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.audioupdate.ColorUtils;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.tinkoff.acquiring.sdk.AttachCardFormActivity;
import ru.tinkoff.acquiring.sdk.PayFormActivity;
import ru.tinkoff.acquiring.sdk.az;
import ru.tinkoff.acquiring.sdk.i;
import ru.tinkoff.acquiring.sdk.r;
import ru.tinkoff.acquiring.sdk.v;

public final class FragmentPayCard extends FragmentWithBinding {

    /**
     * Use this factory rather than the constructor, so the fragment carries R.layout.f_pay_card as
     * its view id.
     */
    public static FragmentWithBinding newInstance() {
        return new FragmentPayCard().withViewId(R.layout.f_pay_card);
    }

    @BindView(R.id.pc_comission_value)
    TextView comissionValue;
    @BindView(R.id.pc_toolbar)
    ToolbarV1 vToolbar;
    @BindView(R.id.pc_cardlist)
    LinearLayout vCardList;
    @BindView(R.id.pc_money_placement)
    LinearLayout vMoneyPlacement;
    @BindView(R.id.pc_money_summ)
    EditText vMoneySum;
    @BindView(R.id.pc_continue)
    View vContinue;
    @BindView(R.id.oferta_link)
    View ofertaLink;

    /**
     * Holds one entry per shown, non-deleted card, in list order. It is rebuilt by showCards and
     * shrunk by removeCard.
     */
    private final ArrayList<CardItem> cardViews = new ArrayList<>();

    /**
     * Created in onActivityCreated and read by CardsLoader and CardDeleter from their own threads,
     * so it must exist before loadCards first runs.
     */
    ru.tinkoff.acquiring.sdk.b_2 acquiringClient;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ru.tinkoff.acquiring.sdk.b_2.a(false);

        String terminalKey = AppConstants.terminalKey;
        String secretPass = AppConstants.terminalPassword;
        String publicKey = AppConstants.publicKey;
        vMoneySum.setHint(String.format("0%s", "so’m"));
        acquiringClient = new ru.tinkoff.acquiring.sdk.b_2(terminalKey, secretPass, publicKey);
        bindToolbarV1(vToolbar, true, getString(R.string.bank_card));
        vToolbar.hideHomeCall();
        // This progress is hidden by showCards when the list arrives, or by onPause.
        getWorkActivity().showProgress();
        loadCards();
        if (AppConstants.commissionText != null) {
            comissionValue.setText(AppConstants.commissionText);
            comissionValue.setVisibility(View.VISIBLE);
        } else {
            comissionValue.setVisibility(View.GONE);
        }
    }

    /**
     * Each call starts a new thread and calls are not merged, so two quick calls give two fetches
     * and two redraws.
     */
    final void loadCards(){
        new CardsLoader(this).start();
    }

    /**
     * Runs on the UI thread and returns early when there is no work activity. It rebuilds the list
     * from scratch and skips cards whose c() equals r.DELETED. Null input, empty input, or input
     * where every card is skipped hides the continue button and the offer link.
     */
    void showCards(i[] listCards) {
        if (getWorkActivity() == null)
            return;
        getWorkActivity().hideProgress();
        vCardList.removeAllViews();
        cardViews.clear();
        boolean noCards = true;
        if (listCards == null || listCards.length == 0) {
            vContinue.setVisibility(View.GONE);
            ofertaLink.setVisibility(View.GONE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(vCardList.getContext());
            for (final i card : listCards) {
                if (card.c() != r.DELETED) {
                    final View v = inflater.inflate(R.layout.i_pay_card, vCardList, false);
                    final TextView nameView = (TextView) v.findViewById(R.id.ipc_name);
                    nameView.setText(card.a());
                    final ImageView garbage = (ImageView) v.findViewById(R.id.ipc_garbage);
                    garbage.setImageResource(ColorUtils.indexFor(R.drawable.garbage, R.drawable.garbage_n));
                    vCardList.addView(v);
                    final View selected = v.findViewById(R.id.ipc_selected);
                    // The item keeps the marker view rather than the row, because
                    // onContinueClicked reads the selection from marker visibility.
                    final CardItem item = new CardItem(card, selected);
                    cardViews.add(item);
                    // Both lambdas capture this row's own view and item, so each delete or select
                    // acts only on its row.
                    garbage.setOnClickListener((x) -> removeCard(v, item, card, x));
                    v.setOnClickListener((x) -> selectCard(selected, x));
                    noCards = false;
                }
            }
            if (noCards) {
                vContinue.setVisibility(View.GONE);
                ofertaLink.setVisibility(View.GONE);
            } else {
                // The first listed card becomes the default selection. Its item is index 0 because
                // items are added in list order.
                cardViews.get(0).view.setVisibility(View.VISIBLE);
                vContinue.setVisibility(View.VISIBLE);
                ofertaLink.setVisibility(AppConstants.ofertaUrl != null ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The row and its item are removed at once, before the background call; CardDeleter later
     * redraws the whole list through loadCards. If the removed row was the selected one, no marker
     * is visible until that reload.
     */
    private void removeCard(View v, CardItem item, i card, View x) {
        vCardList.removeView(v);
        cardViews.remove(item);
        deleteCard(card);
    }

    /**
     * Keeps a single selection by hiding every marker and then showing only the clicked row's
     * marker.
     */
    private void selectCard(View selected, View x) {
        for (CardItem item : cardViews)
            item.view.setVisibility(View.INVISIBLE);
        selected.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.oferta_link)
    void onOfertaLink(){
        // This progress is cleared by onPause when the chooser or the opened app covers the
        // screen.
        getWorkActivity().showProgress();

        Uri uri = Uri.parse(AppConstants.ofertaUrl);
        startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_VIEW, uri),
                        getString(R.string.navi_title_dialog)));
    }

    private void deleteCard(i card){
        // The progress stays until CardDeleter's reload reaches showCards.
        getWorkActivity().showProgress();
        new CardDeleter(this, card).start();
    }

    @OnClick(R.id.pc_addcard)
    void onAddCardClicked() {
        // Clicks are ignored when detached. Adding a card starts with fetchCustomer, whose reply
        // is handled by CardAddCallback.
        if (getWorkActivity() == null)
            return;
        fetchCustomer();
    }

    private void fetchCustomer() {
        String terminalKey = AppConstants.terminalKey;
        String clientKey = getCustomerId();
        String token = null;
        try {
            // The token is the SHA-256 hex of the customer id, the terminal password and the
            // terminal key joined in that order. If hashing throws, the token stays null and is
            // still sent.
            token = sha256Hex(clientKey + AppConstants.terminalPassword + terminalKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ServiceLocator.getTinkoffRouteApi().getCustomer(terminalKey, clientKey, token,
                new CardAddCallback(this));
    }

    /**
     * Uses the same token scheme as fetchCustomer, but calls initAddCustomer with a
     * CardAddSuccessCallback. No method of this class calls it.
     */
    final void addCustomer() {
        String terminalKey = AppConstants.terminalKey;
        String clientKey = getCustomerId();
        String token = null;
        try {
            token = sha256Hex(clientKey + AppConstants.terminalPassword + terminalKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ServiceLocator.getTinkoffRouteApi().initAddCustomer(terminalKey, clientKey, token,
                new CardAddSuccessCallback(this));
    }

    /**
     * Opens the SDK card attach form for this customer with request code 4529.
     * handleActivityResult and both dialog methods test this same code to tell the attach flow
     * from payment.
     */
    final void startAttachCard() {
        AttachCardFormActivity
                .a(AppConstants.terminalKey,
                        AppConstants.terminalPassword, AppConstants.publicKey)
                .a(getCustomerId(), v.NO, true, null)
                .a(ru.tinkoff.acquiring.sdk.a.a.c.TITLE, ru.tinkoff.acquiring.sdk.a.a.c.DESCRIPTION,
                        ru.tinkoff.acquiring.sdk.a.a.c.PAYMENT_CARD_REQUISITES,
                        ru.tinkoff.acquiring.sdk.a.a.c.ATTACH_BUTTON,
                        ru.tinkoff.acquiring.sdk.a.a.c.EMPTY_FLEXIBLE_SPACE,
                        ru.tinkoff.acquiring.sdk.a.a.c.SECURE_LOGOS)
                .a(R.style.AcquiringTheme_AttachCard)
                .a(getWorkActivity(), 4529);
    }

    private String sha256Hex(String value) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        // Hashes the UTF-8 bytes of the value, which yields 32 bytes and so 64 lower-case hex
        // characters.
        byte[] hash = digest.digest(value.getBytes("UTF-8"));
        StringBuilder hexString = new StringBuilder();
        for (byte aHash : hash) {
            // Masking with 0xff turns a negative byte into 0..255, so byte -1 gives ff instead of
            // a sign-extended string.
            String hex = Integer.toHexString(0xff & aHash);
            // A single digit is zero-padded so every byte takes two characters; byte 10 gives 0a
            // rather than a.
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }


    @OnClick(R.id.pc_continue)
    void onContinueClicked(){
        // This is a two-step button. A press while the amount panel is hidden only reveals the
        // panel. A press while it is shown checks the amount and starts payment with the first
        // item whose marker is visible.
        if (cardViews.size() == 0) return;
        i selectedCard = null;
        for (CardItem item : cardViews)
            if (item.view.getVisibility() == View.VISIBLE) {
                selectedCard = item.card;
                break;
            }
        // With no visible marker, for example after deleting the selected card, the press goes to
        // the add-card flow instead.
        if (selectedCard == null) {
            onAddCardClicked();
            return;
        }

        if (vMoneyPlacement.getVisibility() == View.VISIBLE) {
            String sum = vMoneySum.getText().toString();
            // Empty input becomes 0 so the check below rejects it. For example, 150.5 proceeds,
            // while 0 or -3 shows the set-sum toast.
            if (sum.length() == 0)
                sum = "0";
            double value;
            try {
                value = Double.parseDouble(sum);
            } catch (NumberFormatException e) {
                // A malformed amount is treated like 0 and rejected below.
                value = 0.0;
            }
            if (value <= 0.0) {
                postToast(getString(R.string.text_set_summ));
                return;
            } else
                startPayment(selectedCard, value);
        } else
            vMoneyPlacement.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the commission label first. It then opens the SDK payment form with the payer id,
     * az.a(value), the pay title, card.b() and the customer id, using request code 4528.
     */
    private void startPayment(i card, double value) {
        if (AppConstants.commissionText == null) {
            comissionValue.setVisibility(View.GONE);
        } else {
            comissionValue.setText(AppConstants.commissionText);
            comissionValue.setVisibility(View.VISIBLE);
        }
        String description = getString(R.string.fc_pay_title);
        PayFormActivity
                .a(AppConstants.terminalKey,
                        AppConstants.terminalPassword, AppConstants.publicKey)
                .a(getPayerId(),
                        az.a(value),
                            description, "",
                            card.b(), null, false, true)
                .a(getCustomerId())
                .a(getWorkActivity(), 4528);
    }

    /**
     * Does nothing when the activity is gone or finishing. Request code 4529 picks the attach
     * error title and any other code picks the payment title; OK leaves the screen through
     * onBackPressed.
     */
    void showErrorDialog(int requestCode) {
        if (getWorkActivity() == null || getWorkActivity().isFinishing())
            return;
        new AlertDialog.Builder(getActivity(), R.style.OrderDialog)
                .setTitle(requestCode == 4529 ? R.string.text_error_attach : R.string.text_error_payment)
                .setIcon(R.drawable.ic_failure)
                .setPositiveButton(android.R.string.ok, this::onErrorDismissed)
                .show();
    }

    private void onErrorDismissed(DialogInterface dialogInterface, int which) {
        getWorkActivity().onBackPressed();
    }

    /**
     * Uses the same guard and title choice as showErrorDialog, but with the success titles; OK
     * also leaves the screen.
     */
    final void showSuccessDialog(int requestCode) {
        if (getWorkActivity() == null || getWorkActivity().isFinishing())
            return;
        new AlertDialog.Builder(getActivity(), R.style.OrderDialog)
                .setTitle(requestCode == 4529 ? R.string.text_success_attach : R.string.text_success_payment)
                .setIcon(R.drawable.ic_success)
                .setPositiveButton(android.R.string.ok, this::onSuccessDismissed)
                .show();
    }

    private void onSuccessDismissed(DialogInterface dialogInterface, int which) {
        getWorkActivity().onBackPressed();
    }

    @NonNull
    @SuppressLint("DefaultLocale")
    final String getCustomerId() {
        return String.format("worker_%d", ServiceLocator.getAppState().employeeId);
    }

    /**
     * The result is the payer prefix, a colon and the first contact's value with every plus sign
     * removed, e.g. +12345 gives prefix:12345. This needs a non-empty contacts list, because
     * get(0) throws otherwise.
     */
    private String getPayerId() {
        String tel = ServiceLocator.getAppState().contacts.get(0).value.replace("+", "");
        return App.instance.getPayerPrefix() + ":" + tel;
    }

    /**
     * Back first closes the amount panel and consumes the press. Only when the panel is already
     * hidden does the default handling run.
     */
    @Override
    public boolean handlesBackPress() {
        if (vMoneyPlacement.getVisibility() == View.VISIBLE) {
            vMoneyPlacement.setVisibility(View.GONE);
            return true;
        } else
            return super.handlesBackPress();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 4528: payment form, 4529: card attach form
        if (requestCode == 4528) {
            // Each request code goes to its own SDK result handler, with a callback that gets this
            // fragment and the code. Any other code is ignored.
            PayFormActivity.a(resultCode, data,
                    new ConfirmCallback(this, requestCode));
        }
        if (requestCode == 4529) {
            AttachCardFormActivity.a(resultCode, data,
                    new ChargeCallback(this, requestCode));
        }

    }

    @Override
    public void onPause() {
        // Hides the keyboard and any progress left by onOfertaLink, deleteCard or an unfinished
        // load before the fragment pauses.
        DeviceInfo.hideKeyboard(getWorkActivity(), getView());
        getWorkActivity().hideProgress();
        super.onPause();
    }

}

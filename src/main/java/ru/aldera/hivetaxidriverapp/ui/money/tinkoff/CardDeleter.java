/*
 * Background thread that calls acquiringClient.a with the customer id and card.b() and ignores any
 * exception. Afterwards it reloads the card list on the UI thread whether or not the call
 * succeeded.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.Activity;

import ru.tinkoff.acquiring.sdk.i;

class CardDeleter extends Thread {
    final i card;
    final FragmentPayCard fragment;

    CardDeleter(FragmentPayCard fragment, i card) {

        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void run() {
        try {
            fragment.acquiringClient.a(fragment.getCustomerId(), card.b());
        } catch (Exception ignore) {
        }
        // getActivity returns null once the fragment is detached, and then the reload is skipped.
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(this::reloadCards);
    }

    private void reloadCards() {
        fragment.loadCards();
    }

}

/*
 * Background thread that fetches the customer's cards through acquiringClient.a(customerId). It
 * then hands the result to showCards on the UI thread, as long as the fragment is still attached.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.Activity;

import ru.tinkoff.acquiring.sdk.i;

class CardsLoader extends Thread {
    final FragmentPayCard fragment;

    CardsLoader(FragmentPayCard fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        i[] listCards = null;
        try {
            listCards = fragment.acquiringClient.a(fragment.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value is copied to a final local so the lambda can capture it. After a failure it
        // stays null, which showCards shows as an empty list.
        final i[] loadedCards = listCards;
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> onCardsLoaded(loadedCards));
    }

    private void onCardsLoaded(i[] listCards) {
        fragment.showCards(listCards);
    }
}

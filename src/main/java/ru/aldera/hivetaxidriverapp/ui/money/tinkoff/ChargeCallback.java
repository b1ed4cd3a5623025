/*
 * Implements bc for one list position: a(String) shows that position's success dialog in
 * FragmentPayCard, and a(Exception) shows its error dialog.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import ru.tinkoff.acquiring.sdk.bc;

class ChargeCallback implements bc {

    final FragmentPayCard card;
    final int position;

    ChargeCallback(FragmentPayCard card, int position) {
        this.card = card;
        this.position = position;
    }

    @Override
    public void a(String rebillId) {
        card.showSuccessDialog(position);
    }

    @Override
    public void a(Exception e) {
        card.showErrorDialog(position);
    }


    @Override
    public void a() {
    }
}

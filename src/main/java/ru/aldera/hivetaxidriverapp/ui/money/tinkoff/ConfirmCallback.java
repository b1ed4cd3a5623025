/*
 * Implements be for one list position: a(long) shows that position's success dialog in
 * FragmentPayCard, and a(Exception) shows its error dialog.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import ru.tinkoff.acquiring.sdk.be;

class ConfirmCallback implements be {

    final FragmentPayCard card;
    final int position;

    ConfirmCallback(FragmentPayCard card, int position) {
        this.card = card;
        this.position = position;
    }

    @Override
    public void a(long orderId) {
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

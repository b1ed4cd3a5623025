/*
 * Pairs one listed card with the selection marker view of its row.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

import ru.tinkoff.acquiring.sdk.i;

final class CardItem {
    i card;
    View view;

    CardItem(i card, View view) {

        this.card = card;
        this.view = view;
    }
}

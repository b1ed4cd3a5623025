/*
 * Butter Knife click listener that passes each debounced tap on its view to onContinueClicked() of
 * the FragmentPayCard given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContinueClickListener extends DebouncingOnClickListener{

    final FragmentPayCard_ViewBinding binding;
    final FragmentPayCard card;

    ContinueClickListener(FragmentPayCard_ViewBinding binding, FragmentPayCard card) {
        this.binding = binding;
        this.card = card;
    }

    @Override
    public void doClick(View p) {
        this.card.onContinueClicked();
    }
}

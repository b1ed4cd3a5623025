package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a tap on the accept control of the bonus confirmation screen to
 * FragmentConfirmBonus.onButtonAcceptClicked. The ButterKnife base class debounces it, so a quick
 * double tap accepts only once.
 */
class BonusAcceptClickListener extends DebouncingOnClickListener {
    final FragmentConfirmBonus_ViewBinding binding;
    final FragmentConfirmBonus bonus;

    BonusAcceptClickListener(FragmentConfirmBonus_ViewBinding binding, FragmentConfirmBonus bonus) {
        this.binding = binding;
        this.bonus = bonus;
    }

    @Override
    public void doClick(View view) {
        this.bonus.onButtonAcceptClicked();
    }
}

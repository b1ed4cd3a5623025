package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a tap on the options control of the bonus confirmation screen to
 * FragmentConfirmBonus.onOpenOptionsMenuClicked. The ButterKnife base class debounces it, so a
 * quick double tap opens the menu only once.
 */
class BonusOptionsClickListener extends DebouncingOnClickListener {
    final FragmentConfirmBonus_ViewBinding binding;
    final FragmentConfirmBonus bonus;

    BonusOptionsClickListener(FragmentConfirmBonus_ViewBinding binding, FragmentConfirmBonus bonus) {
        this.binding = binding;
        this.bonus = bonus;
    }

    @Override
    public void doClick(View view) {
        this.bonus.onOpenOptionsMenuClicked();
    }
}

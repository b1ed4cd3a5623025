package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a tap on the decline control of the bonus confirmation screen to
 * FragmentConfirmBonus.onButtonDeclineClicked. The ButterKnife base class debounces it, so a quick
 * double tap declines only once.
 */
class BonusDeclineClickListener extends DebouncingOnClickListener {
    final FragmentConfirmBonus_ViewBinding binding;
    final FragmentConfirmBonus bonus;

    BonusDeclineClickListener(FragmentConfirmBonus_ViewBinding binding, FragmentConfirmBonus bonus) {
        this.binding = binding;
        this.bonus = bonus;
    }

    @Override
    public void doClick(View view) {
        this.bonus.onButtonDeclineClicked();
    }
}

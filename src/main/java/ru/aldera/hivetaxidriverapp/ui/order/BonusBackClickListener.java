package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a tap on the back control of the bonus confirmation screen to
 * FragmentConfirmBonus.onFBack. It is debounced by the ButterKnife base class, so a quick double
 * tap makes only one call.
 */
class BonusBackClickListener extends DebouncingOnClickListener {
    final FragmentConfirmBonus_ViewBinding binding;
    final FragmentConfirmBonus bonus;

    BonusBackClickListener(FragmentConfirmBonus_ViewBinding binding, FragmentConfirmBonus bonus) {
        this.binding = binding;
        this.bonus = bonus;
    }

    @Override
    public void doClick(View view) {
        this.bonus.onFBack();
    }
}

package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a tap on the buy control of the alarm confirmation screen to
 * FragmentOrderAlarmConfirmation.onBuyClicked. The ButterKnife base class debounces it, so a quick
 * double tap makes only one call.
 */
class AlarmConfirmationBuyClickListener extends DebouncingOnClickListener {
    final FragmentOrderAlarmConfirmation_ViewBinding binding;
    final FragmentOrderAlarmConfirmation confirmation;

    AlarmConfirmationBuyClickListener(FragmentOrderAlarmConfirmation_ViewBinding binding, FragmentOrderAlarmConfirmation confirmation) {
        this.binding = binding;
        this.confirmation = confirmation;
    }

    @Override
    public void doClick(View view) {
        // Runs on the main thread through the base class, after it has ignored any click that came
        // in while an earlier one was still being handled.
        this.confirmation.onBuyClicked();
    }
}

/*
 * Sends a tap on the OK control of the order-cancel step to
 * FragmentOrderAlarmConfirmation.onOrderCancelOkClicked. The inherited ButterKnife debouncing
 * keeps a quick double tap from confirming the cancellation twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmConfirmationCancelOkClickListener extends DebouncingOnClickListener {
    final FragmentOrderAlarmConfirmation_ViewBinding binding;
    final FragmentOrderAlarmConfirmation confirmation;

    AlarmConfirmationCancelOkClickListener(FragmentOrderAlarmConfirmation_ViewBinding binding, FragmentOrderAlarmConfirmation confirmation) {
        this.binding = binding;
        this.confirmation = confirmation;
    }

    @Override
    public void doClick(View view) {
        // Only forwards the tap; the fragment decides what confirming the cancellation does.
        this.confirmation.onOrderCancelOkClicked();
    }
}

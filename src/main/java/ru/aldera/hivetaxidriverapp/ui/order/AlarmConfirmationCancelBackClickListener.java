/*
 * Sends a tap on the back control of the order-cancel step of the alarm confirmation screen to
 * onOrderCancelBackClicked. The inherited ButterKnife debouncing keeps a quick double tap from
 * making two calls.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmConfirmationCancelBackClickListener extends DebouncingOnClickListener {
    final FragmentOrderAlarmConfirmation_ViewBinding binding;
    final FragmentOrderAlarmConfirmation confirmation;

    AlarmConfirmationCancelBackClickListener(FragmentOrderAlarmConfirmation_ViewBinding binding, FragmentOrderAlarmConfirmation confirmation) {
        this.binding = binding;
        this.confirmation = confirmation;
    }

    @Override
    public void doClick(View view) {
        // Only forwards the tap; what going back from the cancel step does is decided by the
        // fragment.
        this.confirmation.onOrderCancelBackClicked();
    }
}

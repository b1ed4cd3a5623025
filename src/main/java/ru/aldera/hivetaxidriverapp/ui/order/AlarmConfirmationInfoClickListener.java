/*
 * Sends a tap on the info control of the alarm confirmation screen to
 * FragmentOrderAlarmConfirmation.onOrderInfoClicked. The ButterKnife base class debounces it, so a
 * quick double tap makes only one call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmConfirmationInfoClickListener extends DebouncingOnClickListener {
    final FragmentOrderAlarmConfirmation_ViewBinding binding;
    final FragmentOrderAlarmConfirmation confirmation;

    AlarmConfirmationInfoClickListener(FragmentOrderAlarmConfirmation_ViewBinding binding, FragmentOrderAlarmConfirmation confirmation) {
        this.binding = binding;
        this.confirmation = confirmation;
    }

    @Override
    public void doClick(View view) {
        // Only forwards the tap; the fragment decides what order information to show.
        this.confirmation.onOrderInfoClicked();
    }
}

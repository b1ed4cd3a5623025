/*
 * Sends a tap on the cancel control of the alarm confirmation screen to
 * FragmentOrderAlarmConfirmation.onCancelClicked. It is debounced by the ButterKnife base class,
 * so a quick double tap makes only one call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmConfirmationCancelClickListener extends DebouncingOnClickListener {
    final FragmentOrderAlarmConfirmation_ViewBinding binding;
    final FragmentOrderAlarmConfirmation confirmation;

    AlarmConfirmationCancelClickListener(FragmentOrderAlarmConfirmation_ViewBinding binding, FragmentOrderAlarmConfirmation confirmation) {
        this.binding = binding;
        this.confirmation = confirmation;
    }

    @Override
    public void doClick(View view) {
        // The fragment opens or runs the cancel step; the OK and back listeners in this package
        // then handle the answer.
        this.confirmation.onCancelClicked();
    }
}

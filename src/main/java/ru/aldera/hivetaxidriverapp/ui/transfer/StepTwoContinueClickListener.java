/*
 * Forwards a debounced tap on step two's continue button to onClickContinue, which sends the
 * confirmation request for the stored transfer id.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing matters here because a second tap would send another confirmation request.
 */
class StepTwoContinueClickListener extends DebouncingOnClickListener {
    final FragmentTransferMoneyStepTwo_ViewBinding binding;
    final FragmentTransferMoneyStepTwo two;

    StepTwoContinueClickListener(FragmentTransferMoneyStepTwo_ViewBinding binding, FragmentTransferMoneyStepTwo two) {
        super();
        this.binding = binding;
        this.two = two;
    }

    @Override
    public void doClick(View view) {
        two.onClickContinue();
    }
}

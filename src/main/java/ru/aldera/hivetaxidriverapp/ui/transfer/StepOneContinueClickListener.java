/*
 * Forwards a debounced tap on step one's continue button to onClickContinue, which validates the
 * input and either requests the transfer or shows the balance error.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StepOneContinueClickListener extends DebouncingOnClickListener {
    final FragmentTransferMoneyStepOne_ViewBinding binding;
    final FragmentTransferMoneyStepOne one;

    StepOneContinueClickListener(FragmentTransferMoneyStepOne_ViewBinding binding, FragmentTransferMoneyStepOne one) {
        super();
        this.binding = binding;
        this.one = one;
    }

    @Override
    public void doClick(View view) {
        one.onClickContinue();
    }
}

/*
 * Forwards a tap on the send button of the insufficient-balance screen to the fragment's
 * onSendSumm, which reopens step one with the same sum and call sign.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debounced base class keeps a burst of taps from reopening step one more than once.
 */
class ErrorBalanseSendClickListener extends DebouncingOnClickListener {
    final FragmentTransferMoneyErrorBalanse_ViewBinding binding;
    final FragmentTransferMoneyErrorBalanse balanse;

    ErrorBalanseSendClickListener(FragmentTransferMoneyErrorBalanse_ViewBinding binding, FragmentTransferMoneyErrorBalanse fragment) {
        super();
        this.binding = binding;
        this.balanse = fragment;
    }

    @Override
    public void doClick(View view) {
        balanse.onSendSumm();
    }
}

/*
 * Forwards a tap on the cancel button of the insufficient-balance screen to the fragment's
 * onCancel, which closes the transfer flow.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener from ButterKnife filters rapid repeat taps before doClick runs, so one
 * tap gives one cancel.
 */
class ErrorBalanseCancelClickListener extends DebouncingOnClickListener {
    final FragmentTransferMoneyErrorBalanse_ViewBinding binding;
    final FragmentTransferMoneyErrorBalanse balanse;

    ErrorBalanseCancelClickListener(FragmentTransferMoneyErrorBalanse_ViewBinding binding, FragmentTransferMoneyErrorBalanse fragment) {
        super();
        this.binding = binding;
        this.balanse = fragment;
    }

    @Override
    public void doClick(View view) {
        balanse.onCancel();
    }
}

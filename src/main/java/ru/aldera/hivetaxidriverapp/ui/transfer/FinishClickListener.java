/*
 * Forwards a tap on the finish screen's view to onFinishClicked, which closes the transfer flow.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debounced base class makes a quick double tap on the finish view call onFinishClicked only
 * once.
 */
class FinishClickListener extends DebouncingOnClickListener {
    final FragmentTransferMoneyFinish_ViewBinding binding;
    final FragmentTransferMoneyFinish finish;

    FinishClickListener(FragmentTransferMoneyFinish_ViewBinding binding, FragmentTransferMoneyFinish finish) {
        super();
        this.binding = binding;
        this.finish = finish;
    }

    @Override
    public void doClick(View view) {
        finish.onFinishClicked();
    }
}

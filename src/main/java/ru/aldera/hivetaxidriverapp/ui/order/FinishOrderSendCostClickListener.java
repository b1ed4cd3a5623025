/*
 * Sends a tap on the send control of the finish-order cost editor to
 * FragmentFinishOrderEdit.sendNewCost. The ButterKnife debouncing keeps a quick double tap from
 * sending the cost twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishOrderSendCostClickListener extends DebouncingOnClickListener {
    final FragmentFinishOrderEdit_ViewBinding binding;
    final FragmentFinishOrderEdit editor;

    FinishOrderSendCostClickListener(FragmentFinishOrderEdit_ViewBinding binding, FragmentFinishOrderEdit editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public void doClick(View view) {
        this.editor.sendNewCost();
    }
}

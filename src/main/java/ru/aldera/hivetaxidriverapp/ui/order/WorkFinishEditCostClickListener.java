/*
 * Sends a tap on the edit-cost control of the work-finish screen to
 * FragmentOrderWorkFinish.onEditCost. The ButterKnife base class debounces it, so a quick double
 * tap makes only one call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkFinishEditCostClickListener extends DebouncingOnClickListener {
    final FragmentOrderWorkFinish_ViewBinding binding;
    final FragmentOrderWorkFinish finish;

    WorkFinishEditCostClickListener(FragmentOrderWorkFinish_ViewBinding binding, FragmentOrderWorkFinish finish) {
        this.binding = binding;
        this.finish = finish;
    }

    @Override
    public void doClick(View view) {
        this.finish.onEditCost();
    }
}

/*
 * Hands a debounced click to FragmentOrderInfo.onCancelClicked; repeat taps are filtered by the
 * ButterKnife DebouncingOnClickListener base, and the view binding is kept with the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {

    final FragmentOrderInfo_ViewBinding binding;
    final FragmentOrderInfo fragment;

    CancelClickListener(FragmentOrderInfo_ViewBinding binding, FragmentOrderInfo fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCancelClicked();
    }
}

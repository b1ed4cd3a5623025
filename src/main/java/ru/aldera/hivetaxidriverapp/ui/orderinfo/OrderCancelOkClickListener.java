/*
 * Sends a click to FragmentOrderInfo.onOrderCancelOkClicked, after the ButterKnife
 * DebouncingOnClickListener base has ignored rapid repeat taps; the view binding is kept next to
 * the target fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelOkClickListener extends DebouncingOnClickListener {

    final FragmentOrderInfo_ViewBinding binding;
    final FragmentOrderInfo fragment;

    OrderCancelOkClickListener(FragmentOrderInfo_ViewBinding binding, FragmentOrderInfo fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onOrderCancelOkClicked();
    }

}

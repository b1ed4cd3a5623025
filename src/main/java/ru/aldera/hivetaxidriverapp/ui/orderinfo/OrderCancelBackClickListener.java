/*
 * Forwards a click to FragmentOrderInfo.onOrderCancelBackClicked, with the ButterKnife
 * DebouncingOnClickListener base ignoring rapid repeat taps; the view binding is kept next to the
 * target fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelBackClickListener extends DebouncingOnClickListener {

    final FragmentOrderInfo_ViewBinding binding;
    final FragmentOrderInfo fragment;

    OrderCancelBackClickListener(FragmentOrderInfo_ViewBinding binding, FragmentOrderInfo fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onOrderCancelBackClicked();
    }

}

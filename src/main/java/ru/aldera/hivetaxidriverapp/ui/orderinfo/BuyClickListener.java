/*
 * Passes a click, once ButterKnife's DebouncingOnClickListener base has dropped rapid repeat
 * clicks, to FragmentOrderInfo.onBuyClicked; the view binding is held alongside the target
 * fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyClickListener extends DebouncingOnClickListener {

    final FragmentOrderInfo_ViewBinding binding;
    final FragmentOrderInfo fragment;

    BuyClickListener(FragmentOrderInfo_ViewBinding binding, FragmentOrderInfo fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBuyClicked();
    }

}

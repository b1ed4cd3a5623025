/*
 * Hands a click to FragmentOrderInfo.showNavigator, after the ButterKnife
 * DebouncingOnClickListener base has discarded rapid repeat taps; the view binding is kept next to
 * the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowNavigatorClickListener extends DebouncingOnClickListener {

    final FragmentOrderInfo_ViewBinding binding;
    final FragmentOrderInfo fragment;

    ShowNavigatorClickListener(FragmentOrderInfo_ViewBinding binding, FragmentOrderInfo fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.showNavigator();
    }
}

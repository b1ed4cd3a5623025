/*
 * Sends a click to FragmentOrderInfo.onToolbarActionButtonClicked, with the ButterKnife
 * DebouncingOnClickListener base discarding rapid repeat taps; the view binding is stored next to
 * the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolbarActionClickListener extends DebouncingOnClickListener {

    final FragmentOrderInfo_ViewBinding binding;
    final FragmentOrderInfo fragment;

    ToolbarActionClickListener(FragmentOrderInfo_ViewBinding binding, FragmentOrderInfo fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        fragment.onToolbarActionButtonClicked();
    }
}

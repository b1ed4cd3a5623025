/*
 * Debounced click handler, built with a tab fragment and its view binding, that calls the
 * fragment's onTab3Clicked for each accepted tap.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Tab3ClickListener extends DebouncingOnClickListener {
    final FragmentOrdersTabs_ViewBinding binding;
    final FragmentOrdersTabs tabs;

    Tab3ClickListener(FragmentOrdersTabs_ViewBinding binding, FragmentOrdersTabs tabs) {
        this.binding = binding; this.tabs = tabs;
    }

    @Override
    public void doClick(View v) {
        tabs.onTab3Clicked();
    }
}

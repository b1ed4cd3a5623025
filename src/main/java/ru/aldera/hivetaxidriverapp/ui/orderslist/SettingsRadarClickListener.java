/*
 * Debounced click handler, built with a tab fragment and its view binding, that passes each
 * accepted tap to the fragment's onShowSettingsRadar method.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsRadarClickListener extends DebouncingOnClickListener {
    final FragmentOrdersTabs_ViewBinding binding;
    final FragmentOrdersTabs tabs;

    SettingsRadarClickListener(FragmentOrdersTabs_ViewBinding binding, FragmentOrdersTabs tabs) {
        this.binding = binding; this.tabs = tabs;
    }

    @Override
    public void doClick(View v) {
        tabs.onShowSettingsRadar();
    }
}

/*
 * Click adapter for FragmentPopupHive. DebouncingOnClickListener filters repeated taps, and
 * doClick passes each tap that gets through on to the popup, so closing is handled by the popup
 * itself.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the popup's close control; forwards to FragmentPopupHive.onClose.
 */
class CloseClickListener extends DebouncingOnClickListener {
    final FragmentPopupHive_ViewBinding binding;
    final FragmentPopupHive popup;

    CloseClickListener(FragmentPopupHive_ViewBinding binding, FragmentPopupHive popup) {
        this.binding = binding;
        this.popup = popup;
    }

    @Override
    public void doClick(View v) {
        popup.onClose();
    }
}

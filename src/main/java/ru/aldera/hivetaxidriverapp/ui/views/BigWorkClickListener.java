/*
 * Click adapter for StatusViewBig. DebouncingOnClickListener filters repeated taps, and doClick
 * passes each tap that gets through on to the view, so the toggle's logic stays in the view.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the large work toggle; forwards to StatusViewBig.onWorkButtonClicked.
 */
class BigWorkClickListener extends DebouncingOnClickListener {
    final StatusViewBig_ViewBinding binding;
    final StatusViewBig view;

    BigWorkClickListener(StatusViewBig_ViewBinding binding, StatusViewBig view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onWorkButtonClicked();
    }
}

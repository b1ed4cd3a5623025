/*
 * Click adapter for StatusView. DebouncingOnClickListener filters repeated taps, and doClick
 * passes each tap that gets through on to the view, so the toggle's logic stays in the view.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the work toggle; forwards to StatusView.onWorkButtonClicked.
 */
class WorkClickListener extends DebouncingOnClickListener {
    final StatusView_ViewBinding binding;
    final StatusView view;

    WorkClickListener(StatusView_ViewBinding binding, StatusView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onWorkButtonClicked();
    }
}

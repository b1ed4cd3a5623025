/*
 * Sends a calls-drawer click to FragmentCallsDrawer.onCallDispClicked. Being a butterknife
 * DebouncingOnClickListener, it ignores repeat taps that arrive in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallDispClickListener extends DebouncingOnClickListener {
    final FragmentCallsDrawer_ViewBinding binding;
    final FragmentCallsDrawer drawer;

    CallDispClickListener(final FragmentCallsDrawer_ViewBinding binding, final FragmentCallsDrawer drawer) {
        this.binding = binding;
        this.drawer = drawer;
    }

    @Override
    public void doClick(final View v) {
        drawer.onCallDispClicked();
    }
}

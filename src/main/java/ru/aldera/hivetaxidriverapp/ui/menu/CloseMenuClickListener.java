/*
 * Passes a click in the work menu to FragmentWorkMenu.onCloseMenu. Its butterknife debouncing base
 * keeps a burst of taps from closing twice.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseMenuClickListener extends DebouncingOnClickListener {
    final FragmentWorkMenu_ViewBinding binding;
    final FragmentWorkMenu menu;

    CloseMenuClickListener(FragmentWorkMenu_ViewBinding binding, final FragmentWorkMenu menu) {
        this.binding = binding;
        this.menu = menu;
    }

    @Override
    public void doClick(final View v) {
        menu.onCloseMenu();
    }
}

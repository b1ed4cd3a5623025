/*
 * Hands a work-menu click to FragmentWorkMenu.onContNv. It relies on the butterknife debouncing
 * base class to skip rapid duplicate clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContNvClickListener extends DebouncingOnClickListener {
    final FragmentWorkMenu_ViewBinding binding;
    final FragmentWorkMenu menu;

    ContNvClickListener(FragmentWorkMenu_ViewBinding binding, FragmentWorkMenu menu) {
        this.binding = binding;
        this.menu = menu;
    }

    @Override
    public void doClick(final View v){
        menu.onContNv();
    }
}

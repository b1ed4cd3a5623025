package ru.aldera.hivetaxidriverapp.ui.orderslist;

import androidx.viewpager.widget.ViewPager;

/**
 * Re-applies the tab header and highlight when the pager settles on another page.
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FragmentOrdersTabs tabs;

    TabPageChangeListener(FragmentOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageSelected(int position) {
        tabs.updateTabSelection();
    }
}

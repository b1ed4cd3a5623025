package ru.aldera.hivetaxidriverapp.ui.push;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the news/push pager: the selected page becomes the screen's mode and the tab counters
 * and underline are redrawn for it.
 */
final class PushPageChangeListener implements ViewPager.OnPageChangeListener {
    private final FragmentPushNews fragment;

    PushPageChangeListener(FragmentPushNews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mode = position;
        fragment.updateCounters(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Pager with two pages. Position 0 is FragmentPagePush created with 1, position 1 is
 * FragmentPageSwipe created with 0, and any other position gives null. The titles array sets both
 * the page count and each tab label.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class PushPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"уведомления", "новости"};

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    PushPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentPagePush.newInstance(1);
            case 1:
                return FragmentPageSwipe.newInstance(0);
        }
        return null;
    }

    public String getTitle(int position) {
        // Positions outside 0 to 1 throw ArrayIndexOutOfBoundsException.
        return titles[position];
    }

}

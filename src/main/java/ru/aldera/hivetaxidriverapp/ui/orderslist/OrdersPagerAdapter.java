/*
 * Pager adapter over a very large page count, where position modulo 3 picks the regular, preorder
 * or offered order list and one exact position shows the car-count map instead. Only the current
 * page's fragment is resumed. removeFragments removes both kinds of page fragment from the manager
 * in one transaction.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

final class OrdersPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    OrdersPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Only this exact position shows the map. Under the modulo rule it would otherwise be list
        // type 2, since 499990 mod 3 is 1.
        if (position == 499990)
            return MapCountCarsFragment.createFragment();
        else {
            // Example: position 6 gives type 1, 7 gives type 2 and 8 gives type 3.
            switch (position % 3) {
                case 0:
                    return OrdersListFragment.newInstance(1);
                case 1:
                    return OrdersListFragment.newInstance(2);
                default:
                    return OrdersListFragment.newInstance(3);
            }
        }
    }

    void removeFragments() {
        FragmentTransaction trn = fragmentManager.beginTransaction();
        for (Fragment f : fragmentManager.getFragments()) {
            if ((f != null) &&
                    ((f instanceof OrdersListFragment) || (f instanceof MapCountCarsFragment))
                    )
                trn.remove(f);
        }
        // Allowing state loss lets the removal commit even after the state has been saved.
        trn.commitAllowingStateLoss();

    }

    @Override
    public int getCount() {
        return 1000000;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}

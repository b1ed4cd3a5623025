/*
 * Supplies the work menu's pages as one DrawerMenuFragment per entry of menuIds, using that entry
 * as the page layout and its index as the page position. removeMenuFragments drops every
 * DrawerMenuFragment from the manager in a single transaction, committed even if the manager's
 * state has already been saved.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

public final class MenuPagerAdapter extends FragmentPagerAdapter {
    private final int[] menuIds;
    private final FragmentManager fragmentManager;

    MenuPagerAdapter(final FragmentManager fm, final int[] menuIds) {
        super(fm);
        this.fragmentManager = fm;
        this.menuIds = menuIds;
    }

    void removeMenuFragments() {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : this.fragmentManager.getFragments()) {
            if (fragment instanceof DrawerMenuFragment) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return DrawerMenuFragment.newInstance(menuIds[position], position);
    }

    @Override
    public int getCount() {
        return menuIds.length;
    }
}

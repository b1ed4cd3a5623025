/*
 * Supplies a three-page pager in which every page is a FragmentMoneyList built by newInstance with
 * a different number.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

final class MoneyPagerAdapter extends FragmentPagerAdapter {
    final FragmentMoney moneyFragment;

    MoneyPagerAdapter(FragmentMoney frg, FragmentManager fm) {

        super(fm);

        moneyFragment = frg;

    }

    @Override
    public CharSequence getPageTitle(int position){

        // Every tab title is empty.
        return "";
    }

    @Override
    public Fragment getItem(int pos){

        // pages for 1, 7 and 30 days
        switch (pos){
            case 0: {
                return FragmentMoneyList.newInstance(1);
            }
            case 1: {
                return FragmentMoneyList.newInstance(7);
            }
            // Any position other than 0 or 1 lands here, so position 2 gets 30. getCount keeps
            // positions within 0 to 2.
            default: {
                return FragmentMoneyList.newInstance(30);
            }

        }

    }

    @Override
    public int getCount() {
        return 3;
    }
}

/*
 * Shows the balance screen as a ViewPager with three pages from MoneyPagerAdapter, under three tab
 * views. A tab tap moves the pager. The pager's page-change callback, and one direct call at
 * start, repaint the tabs, so the selected tab follows the current page whether the driver taps or
 * swipes.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Баланс водителя: операции за день, неделю и месяц, по странице на период.
 */
public final class FragmentMoney extends FragmentWithBinding {
    @BindView(R.id.money_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.money_pager) ViewPager pager;
    @BindView(R.id.money_tab1) View tab1;
    @BindView(R.id.money_tab2) View tab2;
    @BindView(R.id.money_tab3) View tab3;

    public static FragmentWithBinding newInstance() {
        return new FragmentMoney().withViewId(R.layout.f_money);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindToolbarV1(toolbar, true, getString(R.string.money_balance));
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pager.setAdapter(new MoneyPagerAdapter(this, getChildFragmentManager()));
        // a swipe selects the tab of its page, as a tap does
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // onPageSelected fires only when the page changes, so the tab for the first page has to be
        // marked here explicitly.
        updateTabs();
    }

    /**
     * For pager items 0 to 2 exactly one tab is selected; any other index leaves all three
     * unselected.
     */
    private void updateTabs() {
        tab1.setSelected(pager.getCurrentItem() == 0);
        tab2.setSelected(pager.getCurrentItem() == 1);
        tab3.setSelected(pager.getCurrentItem() == 2);
    }

    @OnClick(R.id.money_tab1)
    void onTab1Clicked() {
        // false jumps without a scroll animation. If the page actually changes, onPageSelected
        // then repaints the tabs; tapping the current tab changes nothing.
        pager.setCurrentItem(0, false);
    }

    @OnClick(R.id.money_tab2)
    void onTab2Clicked() {
        pager.setCurrentItem(1, false);
    }

    @OnClick(R.id.money_tab3)
    void onTab3Clicked() {
        pager.setCurrentItem(2, false);
    }
}

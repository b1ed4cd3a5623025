/*
 * Builds the push and news screen: a NoSwipeViewPager of pages under tab headers that carry
 * new-item counters. The "mode" argument picks the starting page, and the pager gets a
 * PushPagerAdapter and a PushPageChangeListener that receives this fragment. Swiping is turned
 * off, so pages change only through tab clicks or bus events. Counters come from the push store
 * and refresh on BusUpdatePush, and BusRecreatePush asks the activity to rebuild the screen.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusPushLeft;
import ru.aldera.hivetaxidriverapp.bus.BusRecreatePush;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;

public final class FragmentPushNews extends FragmentWithBinding {
    @BindView(R.id.view_pager) NoSwipeViewPager mViewPager;
    @BindView(R.id.count_new_push) TextView countNewPush;
    @BindView(R.id.count_new_news) TextView countNewNews;
    @BindView(R.id.item_push) View itemPush;
    @BindView(R.id.item_news) View itemNews;
    /**
     * Defaults to 0 and is set only from the arguments in onActivityCreated.
     */
    int mode = 0;

    public static FragmentWithBinding newInstance(int page) {
        return new FragmentPushNews().withViewId(R.layout.f_push_news_list).putArgInt("mode", page);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments no adapter is attached and the counters are not drawn.
        if (getArguments() == null) return;
        mode = getArguments().getInt("mode");

        PushPagerAdapter mPagerAdapter = new PushPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new PushPageChangeListener(this));

        // The starting page is set before the counters, so the marker shown matches the same mode
        // value.
        mViewPager.setCurrentItem(mode);
        updateCounters(mode);
        // Turned off after setup, so user swipes never change pages here.
        mViewPager.setSwipeEnabled(false);
    }

    @OnClick(R.id.tab_push) void onTabPush() {
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tab_news) void onTabNews() {
        mViewPager.setCurrentItem(0);
    }

    @Subscribe()
    public void onBusRecreatePush(BusRecreatePush bus) {
        // Rebuilds with mode from the arguments, not with the page currently shown.
        getWorkActivity().showPushNews(mode);
    }

    @Subscribe()
    public void onBusPushLeft(BusPushLeft bus) {
        mViewPager.setCurrentItem(1);
    }

    @Subscribe()
    public void onBusUpdatePush(BusUpdatePush bus) {
        updateCounters(mode);
    }

    @SuppressLint("DefaultLocale")
    final void updateCounters(int page) {
        int count = App.instance.getPushStore().getNewPushCount();
        if (count == 0) {
            countNewPush.setVisibility(View.GONE);
        } else {
            countNewPush.setVisibility(View.VISIBLE);
            countNewPush.setText(String.format("%d", count));
        }

        count = App.instance.getPushStore().getNewNewsCount();
        if (count == 0) {
            countNewNews.setVisibility(View.GONE);
        } else {
            countNewNews.setVisibility(View.VISIBLE);
            countNewNews.setText(String.format("%d", count));
        }

        // Page 0 shows itemNews and page 1 shows itemPush. Any other value leaves both as they
        // were.
        switch (page) {
            case 0:
                itemPush.setVisibility(View.GONE);
                itemNews.setVisibility(View.VISIBLE);
                break;
            case 1:
                itemPush.setVisibility(View.VISIBLE);
                itemNews.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.home_left)
    void homeLeft() {
        // The click is only posted on the app bus, for whatever subscriber handles the hamburger.
        App.instance.getBus().post(new BusOnHamburgerPressed());
    }

    @Override
    public boolean handlesBackPress() {
        // Back always leaves this screen for the home fragment and consumes the press.
        getWorkActivity().showHomeFragment(false);
        return true;
    }
}

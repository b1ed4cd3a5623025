package ru.aldera.hivetaxidriverapp.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;

/**
 * The left menu: a pager of DrawerMenuFragment pages (page 0 the items and counters, page 1 the
 * balance) beside a shade that closes the menu when tapped.
 */
public final class FragmentWorkMenu extends FragmentBase {

    ViewPager menuPager;

    private Unbinder unbinder;

    public static FragmentWorkMenu newInstance() {
        return new FragmentWorkMenu();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_work_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        menuPager.setAdapter(new MenuPagerAdapter(getChildFragmentManager(),
                new int[]{R.layout.f_menu_page_main, R.layout.f_menu_page_balance}));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void onCloseMenu() {
        getWorkActivity().hideWorkMenu();
    }

    /**
     * Taps on the menu panel itself are taken here, so they do not reach the shade behind it.
     */
    void onContNv() {
    }
}

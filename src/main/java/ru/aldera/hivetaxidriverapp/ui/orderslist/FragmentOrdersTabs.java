/*
 * Shows the driver's orders as tabs over a ViewPager, with a radar header on the first tab, an
 * offline button while shiftStatus is -1, and order counts in the tab labels. The pager starts
 * near position 500000. The visible tab is the position modulo 3, except position 499990, which
 * stands for the fourth tab, and updateTabSelection turns that into header and highlight changes.
 * Otto bus events refresh the button, counters and stand info from the app state held by
 * ServiceLocator. The radar switch writes its flag back to preferences and tells the server.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.network.WSAutoOfferSetMaxRadius;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.order.radar.OptionGroup;
import ru.aldera.hivetaxidriverapp.order.radar.OptionItem;
import ru.aldera.hivetaxidriverapp.order.radar.Preferences;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentOrdersTabs extends FragmentWithBinding {

    /**
     * Indexed by tab number from updateTabSelection; only the first three can become visible.
     */
    @BindViews({R.id.order_tabs_indicator1, R.id.order_tabs_indicator2, R.id.order_tabs_indicator3, R.id.order_tabs_indicator4})
    View[] tabIndictors;

    @BindViews({R.id.order_tabs_1, R.id.order_tabs_2, R.id.order_tabs_3, R.id.order_tabs_4})
    View[] tabCont;

    /**
     * Only three labels, one per counted order category; updateTabCounters fills them with counts,
     * and the fourth tab has no label.
     */
    @BindViews({R.id.order_tabs_name1, R.id.order_tabs_name2, R.id.order_tabs_name3})
    TextView[] tabNames;

    @BindViews({R.id.order_tabs_icon_name1, R.id.order_tabs_icon_name2, R.id.order_tabs_icon_name3, R.id.order_tabs_icon_name4})
    ImageView[] tabIcons;

    @BindView(R.id.orders_tabs_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.button_driver_offline)
    LinearLayout buttonDriverOffline;

    @BindView(R.id.order_tabs_toolbar)
    ToolbarV1 vToolbar;

    @BindView(R.id.radar_switcher)
    DefSwitch switcher;

    @BindView(R.id.radar_header)
    LinearLayout radarHeader;

    @BindView(R.id.radar_text_statys_info)
    TextView radarTextStatysInfo;

    @BindView(R.id.radar_cost_statys_info)
    TextView radarCostStatysInfo;

    @BindView(R.id.radar_km_info)
    TextView radarKmInfo;

    @BindView(R.id.radar_currency_string)
    TextView radarCurrencyString;

    @BindView(R.id.radar_prefix_info)
    View radarPrefixInfo;

    @BindView(R.id.radar_km)
    TextView radarKm;

    /**
     * Assigned in setupRadar and used by toggleRadar to save, so it is set before the switch
     * listener can fire.
     */
    private Preferences radarController;

    /**
     * Stays null when onActivityCreated returns early, which onDestroyView checks for.
     */
    private OrdersPagerAdapter pagerAdapter;

    /**
     * The type is later added to 500000 to pick the starting page: type 1 gives 500001, and 500001
     * % 3 = 0, the radar tab; type 2 gives tab 1, type 3 gives tab 2.
     */
    public static FragmentWithBinding newInstance(int type) {
        return new FragmentOrdersTabs()
                .putArgInt("orderType", type)
                .withViewId(R.layout.f_orders_tabbed);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound before the argument check, so the toolbar is set up even when the rest of the
        // screen is skipped.
        bindToolbarV1(vToolbar, false, getString(R.string.menu_orders));

        // Without arguments the pager, adapter and listeners are never created.
        if (getArguments() == null) return;

        // Runs only with no order on a trip and at least one offered order; otherwise existing
        // calculations are left untouched.
        if (!ServiceLocator.getAppState().orders.hasOrderOnTrip() && !ServiceLocator.getAppState().orders.getOfferedOrders().isEmpty()) {
            // Очистка калькуляций
            CalculatorRegistry.getInstance().clear();

            // По всем текущим заказам грузим калькуляцию
            for (Long id : ServiceLocator.getSessionStore().getOrderIdsToSend())
                ServiceLocator.getUserSession().loadCalculation(id);
        }

        // Any shiftStatus other than -1 counts as online and hides the offline button.
        boolean isShiftOnline = ServiceLocator.getAppState().shiftStatus != -1;

        buttonDriverOffline.setVisibility(isShiftOnline ? View.GONE : View.VISIBLE);

        pagerAdapter = new OrdersPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // The default type 1 lands on 500001, which is tab 0 since 500001 % 3 == 0.
        mViewPager.setCurrentItem(500000 + getArguments().getInt("orderType", 1), true);

        mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Applies the header and highlights for the starting page immediately, without waiting for
        // a page-change callback.
        updateTabSelection();

        vToolbar.refreshStandInfo();
        vToolbar.vStandPlacement.setOnClickListener(v -> onStandPlacementClicked(v));
    }

    private void onStandPlacementClicked(View v) {
       getWorkActivity().showStandSelect();
    }

    @Override
    public void onDestroyView() {
        if (pagerAdapter != null) {
            // Child fragments are removed before super.onDestroyView; a failure is only printed,
            // so view teardown still completes.
            try {
                pagerAdapter.removeFragments();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onBusShiftStatusChanged(BusShiftStatusChanged event) {
        // Reads shiftStatus from the shared app state; the event itself carries nothing used here.
        boolean isShiftOnline = (ServiceLocator.getAppState().shiftStatus != -1);
        buttonDriverOffline.setVisibility(isShiftOnline ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged event) {
        boolean isShiftOnline = (ServiceLocator.getAppState().shiftStatus != -1);
        buttonDriverOffline.setVisibility(isShiftOnline ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
    }

    /**
     * Delegates to the activity's showHomeSetWork; no shift state is changed here.
     */
    @OnClick(R.id.button_driver_offline)
    void setDriverOffline() {
        getWorkActivity().showHomeSetWork();
    }

    /**
     * Runs each time tab 0 becomes current: it reloads the option group, hides every optional
     * header part, then shows cost parts only if the selected zone has a limit and distance parts
     * only if it has a distance. Each run sets a new switch listener that replaces the old one and
     * captures this load's group and off colour.
     */
    private void setupRadar() {
        radarHeader.setVisibility(View.VISIBLE);

        radarController = ServiceLocator.getAppState().preferences;

        final OptionGroup og = radarController.load();

        radarCurrencyString.setVisibility(View.GONE);
        radarCostStatysInfo.setVisibility(View.GONE);
        radarKmInfo.setVisibility(View.GONE);
        radarKm.setVisibility(View.GONE);

        radarPrefixInfo.setVisibility(View.GONE);

        OptionItem selectedZone = findSelectedZone(og);

        // Picked for the current theme once and reused by the toggle listener, so a later theme
        // change shows here only after setupRadar runs again.
        int colorOff = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.bg_disabled_day, R.color.bg_disabled_night));
        // Starts empty and is appended once, so the cost label holds just the rounded zone value.
        String info = "";

        if (selectedZone.hasLimit) {
            radarCostStatysInfo.setVisibility(View.VISIBLE);
            radarPrefixInfo.setVisibility(View.VISIBLE);
            info += TextFormatter.formatRounded((float) selectedZone.value);
            radarCurrencyString.setVisibility(View.VISIBLE);
            radarCostStatysInfo.setText(info);
        }
        if (selectedZone.hasDistance) {
            radarKmInfo.setText(TextFormatter.formatFloat(selectedZone.distance));

            radarKm.setVisibility(View.VISIBLE);
            radarKmInfo.setVisibility(View.VISIBLE);
        }

        switcher.setEnabled(true);
        // Зафиксируем текущее состояние галки
        switcher.setChecked(og.enabled);

        // Reads the switch's checked field, just set from og.enabled, to choose the label and
        // header colour.
        if (!switcher.checked) {
            radarTextStatysInfo.setText(R.string.radar_of);
            radarHeader.setBackgroundColor(colorOff);
        } else {
            radarTextStatysInfo.setText(R.string.radar_on);
            radarHeader.setBackgroundColor(getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.bg_blue, R.color.bg_radar_night)));
        }

        switcher.setOnClickListener(v -> toggleRadar(og, colorOff, v));
    }

    /**
     * Flips the saved option group, which holds the app-wide radar flag, then notifies the
     * server in either direction.
     */
    private void toggleRadar(OptionGroup og, int colorOff, View v) {
        // Branches on the switch's field rather than og.enabled; setupRadar makes the two equal,
        // and each branch keeps them equal.
        if (switcher.checked) {
            og.enabled = false;
            switcher.setChecked(false);
            radarHeader.setBackgroundColor(colorOff);
            radarTextStatysInfo.setText(R.string.radar_of);
            radarController.save(og);
        } else {
            og.enabled = true;
            switcher.setEnabled(true);
            switcher.setChecked(true);
            radarHeader.setBackgroundColor(getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.bg_blue, R.color.bg_radar_night)));
            radarTextStatysInfo.setText(R.string.radar_on);
            radarController.save(og);
        }

        // Сообщим серверу об изменении радиуса для списка заказов
        WSSetOrdersViewApply.request("driver.current");
        // Подскажем серверу данные по автоматическим заказам
        WSAutoOfferSetMaxRadius.request();
    }

    /**
     * Scans every item and keeps the last one marked selected. If none is marked, the first item
     * is marked and returned; that change is persisted only if toggleRadar later saves this group.
     * The group needs at least one item, because get(0) throws on an empty list.
     */
    private OptionItem findSelectedZone(OptionGroup optionGroupRadar) {
        OptionItem selectedZone = null;
        for (OptionItem o : optionGroupRadar.items) {
            if (o.selected) {
                selectedZone = o;
            }
        }
        if (selectedZone == null) {
            selectedZone = optionGroupRadar.items.get(0);
            selectedZone.selected = true;
        }
        return selectedZone;
    }

    @OnClick(R.id.radar_prefix_info)
    void onShowSettingsRadar() {
        getWorkActivity().showRadar();
    }

    /**
     * Maps the pager position to a tab: 499990 is tab 3, and any other position is position % 3,
     * so 500001 → 0, 500002 → 1, 500003 → 2 and 500000 → 2. Only tab 0 shows the radar header.
     */
    final void updateTabSelection() {
        int item = (mViewPager.getCurrentItem() == 499990) ? 3 : (mViewPager.getCurrentItem() % 3);
        // Обновляем шапку
        if (item == 0) {
            setupRadar();
        } else {
            hideRadar();
        }
        if (!getResources().getBoolean(R.bool.isPlanshet)) {
            // На телефоне нижние кнопочки и черточки
            for (int i1 = 0; i1 < 4; i1++) {
                // The fourth indicator stays invisible even when tab 3 is current, because item 3
                // is excluded.
                tabIndictors[i1].setVisibility(((item == i1) && (item != 3)) ? View.VISIBLE : View.INVISIBLE);
            }
            // A colour resource id, passed to tintImage in the same form as
            // R.color.button_primary.
            int colorNoSelect = ServiceLocator.getPreferencesStore().pickByTheme(R.color.bg_disabled_day, R.color.bg_disabled_night);
            for (int i = 0; i < 4; i++) {
                UiUtils.tintImage(tabIcons[i],
                        (item == i) ? R.color.button_primary : colorNoSelect);
            }
        } else {
            // На планшете подсвечиваем вкладку целиком
            for (int i1 = 0; i1 < 3; i1++) {
                // Only three name views exist, so for the fourth tab only the background and icon
                // change.
                tabNames[i1].setTextColor((item == i1) ? getColorRes(R.color.bg_white) : getColorRes(R.color.bg_disabled_day));
            }
            for (int i1 = 0; i1 < 4; i1++) {
                tabCont[i1].setBackgroundColor((item == i1) ? getColorRes(R.color.button_primary) : getColorRes(R.color.transparent));
            }
            for (int i1 = 0; i1 < 4; i1++) {
                UiUtils.tintImage(tabIcons[i1],
                        (item == i1) ? R.color.bg_white : R.color.bg_disabled_day);
            }

        }
    }

    private void hideRadar() {
        radarHeader.setVisibility(View.GONE);
    }


    /**
     * Writes the counts for order categories 0, 1 and 2 into the three tab labels; the
     * DefaultLocale lint warning is suppressed for these plain integer formats.
     */
    @SuppressLint("DefaultLocale")
    private void updateTabCounters() {
        tabNames[0].setText(String.format("%d", ServiceLocator.getAppState().orders.countOrders(0)));
        tabNames[1].setText(String.format("%d", ServiceLocator.getAppState().orders.countOrders(1)));
        tabNames[2].setText(String.format("%d", ServiceLocator.getAppState().orders.countOrders(2)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt from app state on every resume, as well as on order-list change events.
        updateTabCounters();
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged busEvent) {
        updateTabCounters();
    }
    /**
     * Otto routes by parameter type, so this overload handles only discharging events, and it
     * refreshes the stand info rather than the counters.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersDischargingChanged event) {
        vToolbar.refreshStandInfo();
    }

    @OnClick(R.id.order_tabs_1)
    public void onTab1Clicked() {
        // Tab clicks jump without animation to fixed positions; 500001 gives tab 0 by the % 3
        // rule, and the next two clicks give tabs 1 and 2.
        mViewPager.setCurrentItem(500001, false);
    }

    @OnClick(R.id.order_tabs_2)
    public void onTab2Clicked() {
        mViewPager.setCurrentItem(500002, false);
    }

    @OnClick(R.id.order_tabs_3)
    public void onTab3Clicked() {
        mViewPager.setCurrentItem(500003, false);
    }

    @OnClick(R.id.order_tabs_4)
    void onTab4Clicked() {
        // 499990 is the one position updateTabSelection treats as the fourth tab; by % 3 alone it
        // would read as tab 1.
        mViewPager.setCurrentItem(499990, false);
    }
}

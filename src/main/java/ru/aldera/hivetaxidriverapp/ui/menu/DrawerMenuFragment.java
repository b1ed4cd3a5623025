/*
 * Builds one page of the side work menu. Each item found in the page layout gets a touch handler:
 * pressing shows a highlight overlay, and releasing hides the menu and routes to an ActivityWork
 * screen. The "pos" argument sets the page's role. Page 0 keeps the order and push counters and
 * the options and plan buttons in step with shared app state through Otto bus events. Page 1
 * requests the account balance when created. The pages share two App flags: updatePlanButton sets
 * menuUpdated, which page 1 reads on resume, and refreshScheduled throttles plan-activation
 * answers.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusClearDownMenu;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdButtonPlan;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.order.OrderStore;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.news.ActivityNews;

public final class DrawerMenuFragment extends FragmentWithBinding {

    /**
     * These are candidate item ids. setupViews keeps only those present in this page's layout, so
     * the same list serves every page.
     */
    private final int[] menuIds = {
            R.id.m_home, R.id.m_my_orders, R.id.m_plan, R.id.m_balance,
            R.id.m_options, R.id.m_push, R.id.m_support, R.id.m_settings, R.id.m_help,
            R.id.m_crash, R.id.m_info, R.id.m_exit
    };
    /**
     * Holds the items actually found, in menuIds order. It is only assigned once setupViews runs
     * with a view, and onBusClearDownMenu walks it.
     */
    private ArrayList<View> menuViews;
    private FrameLayout optionsButton;
    private FrameLayout planButton;
    private TextView orderCounter;
    private TextView pushCounter;

    /**
     * Stores the page index under "pos" and the layout id through withViewId. onActivityCreated
     * reads the index back, defaulting to 0.
     */
    public static FragmentWithBinding newInstance(final int viewId, final int position) {
        final FragmentWithBinding result = new DrawerMenuFragment().putArgInt("pos", position).withViewId(viewId);
        return result;
    }

    /**
     * The page index from the "pos" argument. Page 0 drives the counters and buttons, and page 1
     * drives the balance request and home fallback. It stays 0 when there are no arguments.
     */
    private int position;


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("pos", 0);
        }
        // Only page 1 asks for the balance, once per activity creation.
        if (position == 1){
            WSAccountGetBalance.request();
        }

        setupViews();
    }

    private void setupViews() {
        View root = getView();
        // Without a created view there is nothing to bind, and menuViews stays unassigned.
        if (root == null) {
            return;
        }

        menuViews = new ArrayList<>();
        for (int menuResId : menuIds) {
            final View menuView = root.findViewById(menuResId);
            // Ids absent from this page's layout are skipped, so a page holds only its own items.
            if (menuView == null) continue;
            // The options and plan items are kept apart because their enabled state follows shift
            // and plan state. Both must be FrameLayouts, or the cast throws.
            switch (menuResId) {
                case R.id.m_options:
                    optionsButton = (FrameLayout) menuView;
                    break;
                case R.id.m_plan:
                    planButton = (FrameLayout) menuView;
                    break;
                default:
                    break;
            }
            menuViews.add(menuView);
            // A touch listener is used so that press-down can show the overlay before release
            // triggers the action.
            menuView.setOnTouchListener((view, event) -> onMenuTouch(view, event));
        }
    }

    /**
     * Consumes the whole touch stream of an item. On press it clears all overlays and shows this
     * item's overlay. On release it calls performClick and then dispatches the item's route.
     */
    private boolean onMenuTouch(final View v, final MotionEvent ev) {
        // Runs only on release, so accessibility click handling still
        // fires.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }

        // The overlay is the first child of the item's parent, so every item layout must place its
        // highlight view at index 0.
        final ViewGroup parent = (ViewGroup) v.getParent();
        final View overlay = parent.getChildAt(0);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Posting first lets the clear handlers hide any previously shown overlay before
                // this item's overlay is made visible.
                App.instance.getBus().post(new BusClearDownMenu());
                overlay.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_UP:
                onMenuItemClick(v);
                break;

            default:
                break;
        }

        // Returning true keeps the following move and up events coming to this listener.
        return true;
    }

    @Subscribe
    public void onBusClearDownMenu(final BusClearDownMenu clearDownMenu) {
        for (View menuView : menuViews) {
            ViewGroup parent = (ViewGroup) menuView.getParent();
            final View overlay = parent.getChildAt(0);

            overlay.setVisibility(View.GONE);
        }
    }

    private void onMenuItemClick(final View v) {
        // The menu is hidden before routing, so every item closes it whatever screen it opens. The
        // argument 1 is what menu items pass to showOrdersTabs, showTariffsList and showPushNews,
        // whereas onBusDriverPlansActivate passes 0 to showTariffsList.
        getWorkActivity().hideWorkMenu();
        switch (v.getId()) {
            case R.id.m_home:
                getWorkActivity().showHome();
                break;
            case R.id.m_my_orders:
                getWorkActivity().showOrdersTabs(1);
                break;
            case R.id.m_plan:
                getWorkActivity().showTariffsList(1);
                break;
            case R.id.m_options:
                getWorkActivity().showOptions();
                break;
            case R.id.m_support:
                getWorkActivity().showSupport();
                break;
            case R.id.m_crash:
                getWorkActivity().showCrashList();
                break;
            case R.id.m_info:
                getWorkActivity().showHiveInfo();
                break;
            case R.id.m_exit:
                getWorkActivity().exitApp();
                break;
            case R.id.m_help:
                    ActivityNews.start(getWorkActivity());
                break;
            case R.id.m_settings:
                getWorkActivity().openSettingsFragment();
                break;
            case R.id.m_push:
                getWorkActivity().showPushNews(1);
                break;
            case R.id.m_balance:
                getWorkActivity().showMoney();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 0 looks up its counters here, after the view exists, and refreshState then fills
        // them. On other pages they stay null, and the update methods return early.
        if (position == 0 && getView() != null) {
            orderCounter = (TextView) getView().findViewById(R.id.order_counter);
            pushCounter = (TextView) getView().findViewById(R.id.push_counter);
        }
        refreshState();
        updatePushCounter();

        // Page 1 shows home through showHomeFragment(false), unless page 0 has already run
        // updatePlanButton, which sets menuUpdated.
        if (position == 1){
            if (!App.instance.menuUpdated){
                getWorkActivity().showHomeFragment(false);
            }
        }
    }

    @Subscribe
    public void onBusUpdateOptionDrawer(BusUpdateOptionDrawer busUpdateOptionDrawer) {
        if (position != 0) return;
        boolean isShiftOpen = ServiceLocator.getAppState().shiftStatus == 1;
        boolean hasAvailablePlans = ServiceLocator.getAppState().planInfo != null;
        WS_ActivationInfo savedActivationInfo = ServiceLocator.getAppState().activationInfo;
        // Active plans are requested only while the shift status is exactly 1, plan info exists,
        // and no activation is saved yet.
        if (isShiftOpen && hasAvailablePlans && savedActivationInfo == null){
            WSDriverPlansGetActive.request();
        }

        updatePlanButton();
    }

    @Subscribe
    public void onBusUpdatePush(final BusUpdatePush busUpdatePush) {
        if (position != 0) return;
        updatePushCounter();
    }

    /**
     * True while the order store exists and reports an order on a trip. A missing store counts as
     * false.
     */
    private boolean hasActivePlans() {
        OrderStore orderStore = ServiceLocator.getAppState().orders;
        return orderStore != null && orderStore.hasOrderOnTrip();
    }

    @SuppressLint("DefaultLocale")
    private void updatePushCounter() {
        if (position != 0) return;
        if (pushCounter == null) return;
        // While an order is on a trip, the push badge is left exactly as it was, neither shown nor
        // hidden.
        if (hasActivePlans()) return;

        // The count is read under the store's monitor to agree with other code locking the same
        // store. For example, 0 hides the badge and 12 shows "12".
        synchronized (App.instance.getPushStore()) {
            int n = App.instance.getPushStore().count();

            if (n == 0) {
                pushCounter.setVisibility(View.GONE);
                return;
            }

            pushCounter.setVisibility(View.VISIBLE);
            pushCounter.setText(String.format("%d", n));
        }
    }

    @Subscribe
    public void onBusOrdersListChanged(final BusOrdersListChanged ev) {
        if (position != 0) return;
        updateOrdersCounter();
    }

    @SuppressLint("DefaultLocale")
    private void updateOrdersCounter() {
        if (position == 0 && orderCounter != null) {
            // Counts regular orders only. With 0 the badge is hidden, though its text is still set
            // to "0"; with 3 it shows "3".
            int n = ServiceLocator.getAppState().orders.getRegularOrders().size();

            orderCounter.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
            orderCounter.setText(String.format("%d", n));
        }
    }

    @Subscribe
    public void onBusShiftStatusChanged(final BusShiftStatusChanged ev) {
        refreshState();
    }

    @Subscribe
    public void onBusDriverInfoChanged(final BusDriverInfoChanged ev) {
        refreshState();
    }

    private void refreshState() {
        // Any positive shift status enables options. setOptionsEnabled also calls
        // updatePlanButton, so the plan button is recomputed twice on this path.
        setOptionsEnabled(ServiceLocator.getAppState().shiftStatus > 0);
        updatePlanButton();
        updateOrdersCounter();
    }

    private void setOptionsEnabled(boolean enabled) {
        if (position != 0) return;
        if (optionsButton == null) return;

        // Enabled only when the shift allows it and the activity reports car options.
        optionsButton.setEnabled(enabled && getWorkActivity().hasCarOptions());
        updatePlanButton();
    }

    @Subscribe
    public void onBusDriverPlansActivate(final BusDriverPlansGetActive bus) {
        ActivityWork workActivity = getWorkActivity();
        if (!isVisible() || workActivity == null) return;
        if (position != 0) return;

        // handle at most one answer per second
        if (!App.instance.refreshScheduled){
            App.instance.refreshScheduled = true;
            // The flag lives on App, so the window is shared by all instances. For example, an
            // answer at 0 ms is handled, one at 400 ms is dropped, and the reset at 1000 ms lets
            // the next one through.
            App.instance.getHandler().postDelayed(() -> resetPlanFlag(), 1000L);
        }
        else return;

        // Stored before the early return below, so even an ignored null answer clears a saved
        // activation.
        ServiceLocator.getAppState().activationInfo = bus.ws_activationInfo;
        // A null answer that the order store says can be activated stops here, without opening the
        // tariff list.
        if (ServiceLocator.getAppState().orders.canActivate(ServiceLocator.getAppState().activationInfo) &&
                bus.ws_activationInfo == null){
            return;
        }
        if (ServiceLocator.getAppState().activationInfo == null && ServiceLocator.getAppState().shiftStatus != -1){
            workActivity.showTariffsList(0);
            workActivity.hideWorkMenu();
        } else {
            refreshState();
        }
    }

    /**
     * Closes the one-second window opened in onBusDriverPlansActivate.
     */
    private static void resetPlanFlag(){
        App.instance.refreshScheduled = false;
    }

    @Subscribe
    public void onBusDriverPlansActivated(final BusDriverPlansActivated bus) {
        if (position != 0) return;

        if (ServiceLocator.getAppState().activationInfo != null) {
            updatePlanButton();
        }
    }

    @Subscribe
    public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated busDriverPlansDeactivated){
        if (position != 0) return;

        // Clears the saved activation first. If orders say activation is possible without one, the
        // button is left unchanged.
        ServiceLocator.getAppState().activationInfo = null;
        if (ServiceLocator.getAppState().orders.canActivate(ServiceLocator.getAppState().activationInfo)){
            return;
        }

        updatePlanButton();
    }

    private void updatePlanButton() {
        if (position != 0) return;

        WS_ActivationInfo savedActivationInfo = ServiceLocator.getAppState().activationInfo;
        boolean isShiftOpen = ServiceLocator.getAppState().shiftStatus == 1;
        // Enabled only for shift status exactly 1 with plan info and a saved activation. For
        // example, status 2 with both present still disables it.
        boolean isEnabled = isShiftOpen && ServiceLocator.getAppState().planInfo != null && savedActivationInfo != null;

        planButton.setEnabled(isEnabled);
        // Announces the button change to other subscribers, then marks the menu as updated for
        // page 1's onResume check.
        App.instance.getBus().post(new BusUpdButtonPlan());

        App.instance.menuUpdated = true;
    }
}

/*
 * Floating overlay that shows the fare of the driver's current order on top of other apps and
 * keeps a screen position per foreground package. show registers on the Otto bus and adds the
 * overlay hidden; each BusUPDSeconds event then takes the first non-null offered order, hides the
 * window unless that order has status 4, reloads the position when the foreground package changes,
 * and recomputes the fare, which reveals the overlay once a fare exists. Positions are read and
 * written through the preferences store under the currentApp key, and WindowDragListener moves the
 * window by editing layoutParams and calling savePosition. hide unregisters from the bus and
 * removes the overlay.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aldera.lib.tariff.TaximeterFsmState;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.d.CostCalculator;
import ru.aldera.hivetaxidriverapp.d.TariffState;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.Order;

public final class TaximetrWindow {
    private LinearLayout taximetrContainer;
    /**
     * Key for the saved window position: a foreground package name, or "home" when show was given
     * null.
     */
    String currentApp;
    private TextView rubText;
    private TextView kopText;
    /**
     * Position object for currentApp; savePosition mutates it in place, and applyPosition sets it
     * before the view is added, so a drag never sees it unset.
     */
    private WindowPosition savedPosition;

    /**
     * Created once and reused across show calls; WindowDragListener writes x and y here while
     * dragging.
     */
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    final Context context;
    /**
     * Replaced by each show call, so hide afterwards removes only the newest layout.
     */
    LinearLayout rootLayout;

    /**
     * Id of the order last found with status 4, handed to ActivityWindowBox when a tap opens it.
     */
    long lastOrderId;

    private Order currentOrder;
    boolean tapPending; // о перетаскивании & клике
    /**
     * currentApp as it was when another package first came to the front after the driver app or
     * after startup; restored when the driver app returns to the front.
     */
    private String lastNonAppPackage;
    /**
     * Top package seen on the previous tick; it stays null until the first tick, so that tick
     * always reloads the position.
     */
    private String lastForegroundPackage = null;
    /**
     * Free time from the latest fare snapshot, -1 until one is computed; a tap opens
     * ActivityWindowBox only when this is 0 and otherwise shows a toast with the duration.
     */
    long idleTime = -1;

    private LinearLayout waitContainer;
    private TextView idleValueView;

    public TaximetrWindow(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh root layout with the drag listener and adds it hidden, reusing the window
     * manager and layout params if they are already set. A SecurityException or any other
     * exception while adding is printed, then hide runs, which also unregisters from the bus.
     */
    public void show(String currentApp) {
        this.currentApp = (currentApp == null) ? "home" : currentApp;
        App.instance.getBus().register(this);
        if (windowManager == null) windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (layoutParams == null) layoutParams = WindowFactory.createLayoutParams();
        this.rootLayout = WindowFactory.createLayout(context);
        this.rootLayout.setOnTouchListener(createTouchListener());

        try {
            addWindowView();
        } catch (SecurityException e) {
            e.printStackTrace();
            hide();
        } catch (Exception e) {
            e.printStackTrace();
            hide();
        }
    }

    // привязка, стилизация, добавление, позиционирование
    private void addWindowView() {
        // Inflated against rootLayout only for its layout params, then attached explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.section_window_taximetr, rootLayout, /*attachToRoot:*/ false);
        // Order matters: styleViews colours the rubText and kopText bound here, and
        // updateVisibility needs the containers that styleViews looks up.
        bindTextViews(view);
        styleViews(view);
        updateVisibility();
        rootLayout.addView(view);

        // Sets layoutParams x and y before addView so the overlay appears at the saved spot.
        applyPosition();
        // Stays hidden until refreshFare has a fare to show.
        rootLayout.setVisibility(View.GONE);
        windowManager.addView(rootLayout, layoutParams);
    }

    /**
     * Shows exactly one panel: the fare panel when the taximeter is not idle, the wait panel when
     * it is.
     */
    private void updateVisibility() {
        boolean taximetr = isTaximetrActive();
        taximetrContainer.setVisibility(taximetr ? View.VISIBLE : View.GONE);
        waitContainer.setVisibility(taximetr ? View.GONE : View.VISIBLE);
    }

    private void styleViews(View view) {
        ImageView iconMenu = view.findViewById(R.id.ic_menu);
        iconMenu.setImageDrawable(TextFormatter.getDrawable(ServiceLocator.getPreferencesStore().pickByTheme(R.drawable.ic_window_menu_vert_day, R.drawable.ic_window_menu_vert_night)));

        int textColor = ServiceLocator.getPreferencesStore().pickByTheme(R.color.window_day, R.color.window_night);
        int bgColor = ServiceLocator.getPreferencesStore().pickByTheme(R.color.window_bg_day, R.color.window_bg_night);

        rubText.setTextColor(TextFormatter.getColor(textColor));
        kopText.setTextColor(TextFormatter.getColor(textColor));

        waitContainer = view.findViewById(R.id.cont_wait);

        taximetrContainer = view.findViewById(R.id.cont_taximetr);
        taximetrContainer.setBackgroundColor(TextFormatter.getColor(bgColor));
    }

    private void bindTextViews(View view) {
        Typeface light = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto/Roboto-Light.ttf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto/Roboto-Bold.ttf");

        rubText = view.findViewById(R.id.cost_rub);
        kopText = view.findViewById(R.id.cost_kop);
        TextView idleTitleText = view.findViewById(R.id.info_idle);
        idleValueView = view.findViewById(R.id.info_idle_value);

        rubText.setTypeface(light);
        kopText.setTypeface(light);
        idleTitleText.setTypeface(light);
        idleValueView.setTypeface(bold);
    }

    /**
     * True unless a calculator is registered under the order's display name and is in IDLE; no
     * order or no calculator counts as active.
     */
    private boolean isTaximetrActive() {
        if (currentOrder == null) return true;

        CostCalculator timeCalc = CalculatorRegistry.getInstance().getCalculator(currentOrder.getDisplayName());
        return !(timeCalc != null && timeCalc.getState() == TaximeterFsmState.IDLE);
    }

    /**
     * Recomputes the fare for currentOrder, writes rubles, kopecks and elapsed time to the views,
     * then switches panels and reveals the overlay.
     */
    @SuppressLint("DefaultLocale")
    private void refreshFare() {
        // Needs currentOrder non-null, which detectForegroundApp ensures before calling; with no
        // main calculator nothing on screen changes.
        CostCalculator calculator = CalculatorRegistry.getInstance().getCalculator(currentOrder.getDisplayName());
        if (calculator == null) return;

        // дополнительный расчёт по базовому или контрактному калькулятору
        if (currentOrder.useContact) {
            // With useContact the calculator under getBaseName runs, otherwise the one under
            // getContName; their return values are not kept here.
            CostCalculator baseCalc = CalculatorRegistry.getInstance().getCalculator(currentOrder.getBaseName());
            if (baseCalc != null) baseCalc.calculate(currentOrder);
        } else {
            CostCalculator baseCalc = CalculatorRegistry.getInstance().getCalculator(currentOrder.getContName());
            if (baseCalc != null) baseCalc.calculate(currentOrder);
        }

        // A null result falls back to the last stored pricing, so one missing calculation does not
        // blank the fare.
        TariffState snapshot = calculator.calculate(currentOrder);
        if (snapshot == null) snapshot = currentOrder.pricing;
        currentOrder.pricing = snapshot;

        // Reached only when there is neither a fresh nor an earlier snapshot; visibility is left
        // unchanged.
        if (snapshot == null) {
            rubText.setText("Идет пересчет");
            idleValueView.setText("");
            kopText.setText("");
            return;
        }
        idleTime = freeTimeOf(snapshot);
        // Milliseconds become whole seconds before formatting, e.g. 125500 ms gives 125 s.
        idleValueView.setText(DriverSettings.formatHoursMinutes((int) (snapshot.getTotalMillis() / 1000L)));

        // Splits the total into whole rubles and two-digit kopecks: 152.5 gives 152 and "50", and
        // 100.0 gives 100 and "00" because single digits get a leading zero.
        float cost = snapshot.computeTotal().floatValue();
        int rub = (int) cost;
        int kop = ((int) (cost * 100)) % 100;
        String kopString = (kop > 9 ? "" : "0") + kop;

        rubText.setText(String.format("%d", rub));
        kopText.setText(TextFormatter.underline(kopString));

        // Re-evaluated each tick so the panels follow the calculator moving into or out of IDLE.
        updateVisibility();
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A result of 0 is what lets a tap open ActivityWindowBox.
     */
    private long freeTimeOf(TariffState tariffState) {
        return tariffState.meterState.getInclusion().getFreeTime();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds busUPDSeconds) {
        detectForegroundApp();
    }

    /**
     * Hides the window on any missing input: no offered orders, a first order not in status 4, no
     * ActivityManager or no running task; otherwise updates position tracking and the fare.
     */
    private void detectForegroundApp() {
        List<Order> activeOrders = ServiceLocator.getAppState().orders.getOfferedOrders();
        if (activeOrders == null) {
            hide();
            return;
        }

        if (activeOrders.size() == 0) {
            hide();
            return;
        }

        // The loop always breaks after the first non-null order. If that order's status is not
        // 4, the window hides.
        currentOrder = null;
        // проверяется только первый непустой заказ
        for (Order candidate : activeOrders) {
            if (candidate == null) continue;
            if (candidate.status == 4) currentOrder = candidate;
            break;
        }

        if (currentOrder == null) {
            hide();
            return;
        }
        // Kept for the tap handler, which opens ActivityWindowBox for this order.
        lastOrderId = currentOrder.orderId;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            hide();
            return;
        }

        // Asks for just the top task, so index 0 holds the foreground activity.
        List<ActivityManager.RunningTaskInfo> running = am.getRunningTasks(1);
        if (running == null || running.size() == 0) {
            hide();
            return;
        }
        String currentPackage = running.get(0).topActivity.getPackageName();
        // The position is reloaded only when the foreground package changes. The driver app's own
        // package never becomes the key; on returning to it, currentApp reverts to the key held
        // before the driver app was left.
        if (!currentPackage.equals(lastForegroundPackage)) {
            // Example: starting with currentApp "home" in the driver app, switching to package A
            // saves "home" and uses A, moving on to B uses B, and returning to the driver app
            // restores "home".
            if (!"com.hivetaxi.driver.salom".equals(currentPackage)) {
                if (lastForegroundPackage == null || "com.hivetaxi.driver.salom".equals(lastForegroundPackage)) {
                    lastNonAppPackage = currentApp;
                }
                currentApp = currentPackage;
            } else if (lastNonAppPackage != null) {
                currentApp = lastNonAppPackage;
            }
            lastForegroundPackage = currentPackage;
            applyPosition();
        }

        // Runs on every tick, whether or not the package changed.
        refreshFare();
    }

    /**
     * Long toast through the application context; the drag listener uses it when a tap is refused.
     */
    public void showToast(String m) {
        Toast.makeText(ServiceLocator.getAppContext(), m, Toast.LENGTH_LONG).show();
    }

    /**
     * Loads the position stored for currentApp into layoutParams; when none exists, it places the
     * window 16 dp from the top-left corner and stores that as the default. Exceptions from
     * updateViewLayout, as when rootLayout is not yet attached, are printed and ignored.
     */
    private void applyPosition() {
        savedPosition = ServiceLocator.getPreferencesStore().getWindow(currentApp);

        if (savedPosition == null) {
            layoutParams.x = TextFormatter.dpToPx(16);
            layoutParams.y = TextFormatter.dpToPx(16);
            savedPosition = new WindowPosition(layoutParams.x, layoutParams.y);
            savePosition();
        } else { // получаем текущие значения позиции
            layoutParams.x = savedPosition.positionX;
            layoutParams.y = savedPosition.positionY;
        }

        if (windowManager != null) {
            try {
                windowManager.updateViewLayout(rootLayout, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters from the bus first, so ticks stop even when no view was added; errors while
     * removing the view are printed.
     */
    public void hide() {
        App.instance.getBus().unregister(this);
        if (rootLayout == null) return;
        if (windowManager == null) return;
        try {
            windowManager.removeView(rootLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private View.OnTouchListener createTouchListener() {
        return new WindowDragListener(this);
    }

    /**
     * Copies layoutParams x and y into savedPosition and stores it under currentApp; called on
     * every drag move, so the position belongs to whichever key is current.
     */
    final void savePosition() {
        savedPosition.positionX = layoutParams.x;
        savedPosition.positionY = layoutParams.y;
        ServiceLocator.getPreferencesStore().putWindow(currentApp, savedPosition);
    }
}

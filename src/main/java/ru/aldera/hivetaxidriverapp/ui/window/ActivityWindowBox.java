/*
 * Small window tied to one order that lets the driver switch the idle state of that order's cost
 * calculators, or jump to the work screen. On create it reads the order id and parent id from the
 * intent, tells EmptyService to disable its taximeter window with parent "home", and draws the
 * idle label. When the activity pauses, it sends the service enabledWindowTaximetr true with the
 * stored parent id, unless toTaximetr cleared taximetrWindowEnabled first. The displayed idle
 * state is cached in idleOn and re-read from the calculator registry through isIdleOn, so a tap on
 * a stale view only redraws it instead of switching.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldera.lib.tariff.TaximeterFsmState;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.d.CostCalculator;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.ActivityDummy;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public final class ActivityWindowBox extends AppCompatActivity {
    //----------------------------------------------------------------------------------------------
    @BindView(R.id.icon_idle)
    ImageView iconIdle;
    @BindView(R.id.set_idle)
    TextView setIdle;
    /**
     * Last value of isIdleOn that the view shows; onIdleItem compares it with a fresh read to
     * detect a stale display.
     */
    private boolean idleOn;
    private long orderIdBox;
    /**
     * Stays true unless the user leaves through toTaximetr, in which case onPause skips the enable
     * request to EmptyService.
     */
    private boolean taximetrWindowEnabled = true;
    private String appIdParent;

    //----------------------------------------------------------------------------------------------
    public static void start(Context context, long orderIdBox, String appIdParent) {
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP removes any activities
        // stacked above an existing instance in its task.
        Intent intent = new Intent(context, ActivityWindowBox.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("orderId_box", orderIdBox)
                .putExtra("appIdParent", appIdParent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper makes the inflated views use
        // its custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_window_box);
        ButterKnife.bind(this);

        // onCreate reuses onNewIntent to read the extras, so a first launch and a re-delivered
        // intent share one parsing path.
        if (getIntent() != null) onNewIntent(getIntent());
        // While this screen is shown the service gets enabledWindowTaximetr false; onPause sends
        // the reverse request.
        disableWindowTaximetr("home");
        updateIdleView();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onPause() {
        // A launch without the appIdParent extra leaves it null, so it is defaulted to "home"
        // before enableWindowTaximetr sends it.
        if (appIdParent == null) {
            appIdParent = "home";
        }
        if (taximetrWindowEnabled) {
            enableWindowTaximetr();
        }
        super.onPause();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // A missing order id becomes 0 and a missing parent becomes null; with no extras at all,
        // the previous values stay.
        orderIdBox = extras.getLong("orderId_box", 0L);
        appIdParent = extras.getString("appIdParent");
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.cont_set_idle)
    public void onIdleItem() {
        // If the calculator changed since the label was drawn, this tap only redraws it and the
        // next tap switches. Example: idleOn is false but isIdleOn now returns true, so
        // updateIdleView runs and nothing is switched.
        if (idleOn != isIdleOn()) {
            updateIdleView();
        } else {
            if (!canEditIdle()) {
                Toast toast = Toast.makeText(ActivityWindowBox.this, R.string.window_error_edit_idle, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, -200);
                toast.show();
                return;
            }
            Order order = ServiceLocator.getAppState().orders.findById(orderIdBox);
            if (order == null) return;
            toggleIdleTimers(order);
        }
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.window_close)
    public void windowClose() {
        startActivity(new Intent(this, ActivityDummy.class));
        finish();
    }

    //----------------------------------------------------------------------------------------------
    @OnClick(R.id.to_taximetr)
    public void toTaximetr() {
        // Cleared before navigating, so the onPause caused by this navigation does not send the
        // enable request.
        taximetrWindowEnabled = false;
        Intent intent = new Intent(this, ActivityWork.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        startActivity(new Intent(this, ActivityDummy.class));
        finish();
    }

    //----------------------------------------------------------------------------------------------
    private boolean canEditIdle() {
        // Returns false only when a fix with accuracy under 30 metres exists, the state is above
        // 15 and isIdleOn is true; every other path returns true. Example: accuracy 12, state 20
        // and idle on give false, while accuracy 50 gives true whatever the state.
        Location location = ServiceLocator.getCurrentLocation();
        if (location != null && location.getAccuracy() < 30) {
            int state = ServiceLocator.getCurrentState();
            if (state > 15 && isIdleOn()) {
                return false;
            } else if (state <= 15) {
                return true;
            }
        }
        return true;
    }

    //----------------------------------------------------------------------------------------------
    private boolean toggleIdleTimers(Order order) {
        // The base calculator is required: without it nothing is switched, no toast appears and
        // true is returned. The calculator named by getContName is switched as well when it
        // exists.
        String cont_base = order.getBaseName();
        CostCalculator baseCalculator = CalculatorRegistry.getInstance().getCalculator(cont_base);
        if (baseCalculator == null) return true;
        baseCalculator.switchIdle(true);
        String cont_name = order.getContName();
        CostCalculator costCalculator = CalculatorRegistry.getInstance().getCalculator(cont_name);
        if (costCalculator != null) costCalculator.switchIdle(true);
        // Уведомляем пользователя как переключились
        Toast toast;
        // The message reflects the base calculator's state after switching: IDLE shows
        // idle_timer_on, and any other state shows idle_timer_off.
        toast = Toast.makeText(ActivityWindowBox.this,
                baseCalculator.getState() == TaximeterFsmState.IDLE ? R.string.idle_timer_on : R.string.idle_timer_off, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, -200);
        toast.show();
        updateIdleView();
        return false;
    }

    //----------------------------------------------------------------------------------------------
    private void updateIdleView() {
        // idleOn is refreshed even when the views are not bound, so the staleness check in
        // onIdleItem always has a baseline.
        idleOn = isIdleOn();
        if (setIdle == null || iconIdle == null) return;
        if (idleOn) {
            setIdle.setText(getString(R.string.window_on_idle_text));
            iconIdle.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.ic_window_idle_of));
        } else {
            setIdle.setText(getString(R.string.window_of_idle_text));
            iconIdle.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.ic_window_idle_on));
        }
    }

    //----------------------------------------------------------------------------------------------
    private boolean isIdleOn() {
        // True only when the order exists, a calculator is registered under its display name, and
        // that calculator is not in IDLE. A missing order or calculator reads as false.
        Order order = ServiceLocator.getAppState().orders.findById(orderIdBox);
        if (order == null) return false;
        String cont_name = order.getDisplayName();
        CostCalculator costCalculator = CalculatorRegistry.getInstance().getCalculator(cont_name);
        return costCalculator != null && costCalculator.getState() != TaximeterFsmState.IDLE;
    }

    //----------------------------------------------------------------------------------------------
    private void disableWindowTaximetr(String appId) {
        // Both helpers send the same start command to EmptyService and differ only in the
        // enabledWindowTaximetr flag and the parent id they pass.
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", false);
        intent.putExtra("appIdParent", appId);
        startService(intent);
    }

    //----------------------------------------------------------------------------------------------
    private void enableWindowTaximetr() {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", true);
        intent.putExtra("appIdParent", appIdParent);
        startService(intent);
    }
}

/*
 * Larger variant of the shift switch, with its own layout, ids and drawables. After construction,
 * subscribe registers it on the app event bus and paints it from the shift status in the shared
 * app state, and each BusDriverInfoChanged event repaints it. A click posts BusWorkFinish or
 * BusWorkPopup depending on the look last painted. Unlike StatusView, it never unbinds its views.
 * Instead, a registered flag turns repeated subscribe or unsubscribe calls into no-ops.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StyleableIds;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusWorkFinish;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;

public final class StatusViewBig extends FrameLayout {

    @BindView(R.id.activate_small)
    TextView activate;

    @BindView(R.id.deactivate_small)
    TextView deactivate;

    @BindView(R.id.status_body_small)
    LinearLayout body;

    private boolean enabled = false;

    /**
     * True between a subscribe and the matching unsubscribe. It keeps the view from registering on
     * the bus twice or unregistering when it is not registered.
     */
    private boolean registered = false;

    public StatusViewBig(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StatusViewBig(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(context, attrs);
    }

    public StatusViewBig(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attrId) {
        super(context, attrs, attrId);
        initViews();
        readAttributes(context, attrs);
    }

    /**
     * Only the AttributeSet constructors call this, and they call it after initViews has bound the
     * views it resizes.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {

        TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleableIds.statusViewBigAttrs);
        int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = ta.getIndex(i);
            // index 0: layout modifier name
            if (attr == 0) {
                // Two modifier values each pick a fixed body height and label size. Any other
                // value, or no value, keeps the sizes from the layout.
                final String modif = ta.getString(attr);
                if ("phoneBigLand".equals(modif)) {
                    // These layout params come from the inflated layout. The height is changed in
                    // place during construction, before the first layout pass reads it.
                    body.getLayoutParams().height = dpToPx(context, 30);
                    // DIP units tie the label size to screen density only, so the user's font
                    // scale setting does not enlarge these labels.
                    activate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    deactivate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                } else if ("phoneBigLand1200".equals(modif)) {
                    body.getLayoutParams().height = dpToPx(context, 60);
                    activate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    deactivate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                }
            }
        }
        ta.recycle();
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest pixel. At density 1.5, 30dp gives 45.0
     * + 0.5 = 45.5, cut to 45. At density 1.33, 30dp gives 39.9 + 0.5 = 40.4, cut to 40.
     */
    private int dpToPx(Context context, int dp) {
        double pixels = dp * context.getResources().getDisplayMetrics().density;
        return (int) (pixels + 0.5);
    }

    private void initViews() {
        inflate(getContext(), R.layout.status_sw_layout_small, this);
        ButterKnife.bind(this);
    }

    /**
     * The view is painted right after registering, so it shows the current status without waiting
     * for the next event.
     */
    public void subscribe() {
        if (registered) return;
        registered = true;
        App.instance.getBus().register(this);
        updateState();
    }

    @OnClick(R.id.status_view_planshet)
    @SuppressWarnings("unused")
    public void onWorkButtonClicked() {
        if (enabled) {
            App.instance.getBus().post(new BusWorkFinish());
        } else {
            App.instance.getBus().post(new BusWorkPopup());
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onBusDriverInfoChanged(BusDriverInfoChanged info) {
        updateState();
    }

    public void unsubscribe() {
        if (!registered) return;
        registered = false;
        App.instance.getBus().unregister(this);
    }

    /**
     * Status 1 and status 6 paint the enabled look, and -1 paints the disabled look. Any other
     * value changes neither the views nor the enabled flag.
     */
    private void updateState() {
        int stateId = ServiceLocator.getAppState().shiftStatus;
        switch (stateId) {
            case 1: {
                setEnabledState();
                break;
            }
            case 6: {
                setEnabledState();
                break;
            }
            case -1: {
                setDisabledState();
                break;
            }
        }
    }

    private int resolveColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    private void setEnabledState() {
        enabled = true;
        deactivate.setTextColor(resolveColor(R.color.text_white));
        activate.setTextColor(resolveColor(R.color.text_good));
        body.setBackgroundResource(R.drawable.bg_v2_status_enabled_bg);
        deactivate.setBackgroundResource(R.drawable.transparent);
        activate.setBackgroundResource(R.drawable.bg_v2_status_while_bg);
    }

    private void setDisabledState() {
        enabled = false;
        deactivate.setTextColor(resolveColor(R.color.text_main));
        deactivate.setBackgroundResource(R.drawable.bg_v2_status_while_bg);
        activate.setBackgroundResource(R.drawable.transparent);
        activate.setTextColor(resolveColor(R.color.text_white));
        body.setBackgroundResource(R.drawable.bg_v2_status_disabled_bg);
    }
}

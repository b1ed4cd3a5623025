/*
 * Compound on/off shift switch. The constructors inflate its layout and bind the two labels and
 * the body with ButterKnife. subscribe registers the view on the app event bus and paints it from
 * the shift status in the shared app state, and each BusDriverInfoChanged event repaints it. A
 * click posts BusWorkFinish while the enabled look is shown and BusWorkPopup otherwise.
 * unsubscribe also unbinds the views, and the next subscribe binds them again.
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
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StyleableIds;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusWorkFinish;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;

public final class StatusView extends FrameLayout {

    @BindView(R.id.activate)
    TextView activate;

    @BindView(R.id.deactivate)
    TextView deactivate;

    @BindView(R.id.status_body)
    LinearLayout body;

    /**
     * Used by unsubscribe to release the bindings. It is replaced with a fresh binder whenever
     * subscribe rebinds.
     */
    private Unbinder unbinder;

    /**
     * Mirrors the look last painted by updateState and decides which event a click posts. It
     * starts false, so a click before any recognised status has been painted posts BusWorkPopup.
     */
    private boolean enabled = false;

    public StatusView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(context, attrs);
    }

    public StatusView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attrId) {
        super(context, attrs, attrId);
        initViews();
        readAttributes(context, attrs);
    }

    /**
     * Only the constructors that receive an AttributeSet call this, and they call it after
     * initViews because it writes into the bound labels. The one-argument constructor keeps the
     * text sizes from the layout.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleableIds.statusViewAttrs);
        int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = ta.getIndex(i);
            // index 0: text size of both labels
            if (attr == 0) {
                // getDimension already returns pixels converted with the display metrics, so the
                // size is applied with COMPLEX_UNIT_PX to avoid scaling it twice.
                float textsize = ta.getDimension(attr, 12);
                activate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                deactivate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            }
        }
        ta.recycle();
    }

    private void initViews() {
        inflate(getContext(), R.layout.status_sw_layout, this);
        unbinder = ButterKnife.bind(this);
    }

    public void subscribe() {
        // A null body means unsubscribe cleared the bindings, so they are restored before
        // updateState touches the views.
        if (body == null) unbinder = ButterKnife.bind(this);
        App.instance.getBus().register(this);
        updateState();
    }

    @OnClick(R.id.status_view)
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
        App.instance.getBus().unregister(this);
        // This also clears the bound views, so neither updateState nor a click may run after this
        // call until subscribe binds them again.
        unbinder.unbind();
    }

    /**
     * Status 1 and status 6 both give the enabled look, and -1 gives the disabled look. Any other
     * value leaves both the views and the enabled flag as they were.
     */
    private void updateState() {
        int stateId = ServiceLocator.getAppState().shiftStatus;
        switch (stateId){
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
        body.setBackgroundResource(R.drawable.bg_v2_status_enabled);
        deactivate.setBackgroundResource(R.drawable.transparent);
        activate.setBackgroundResource(R.drawable.bg_v2_status_while);

    }

    private void setDisabledState() {
        enabled = false;
        deactivate.setTextColor(resolveColor(R.color.text_main));
        deactivate.setBackgroundResource(R.drawable.bg_v2_status_while);
        activate.setBackgroundResource(R.drawable.transparent);
        activate.setTextColor(resolveColor(R.color.text_white));
        body.setBackgroundResource(R.drawable.bg_v2_status_disabled);
    }
}

/*
 * A simpler toolbar that inflates work_tabbar_v2, tints its two buttons to the theme, and turns
 * their clicks into hamburger and options events on the App bus. It also hosts a StatusView, which
 * is shown and subscribed only when the isStatusViewBig resource is false. onAttach and onDetach
 * are meant to be called in pairs. onAttach rebinds the views if they were cleared, registers on
 * the bus and sets up the status view; onDetach undoes this.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StyleableIds;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;

public final class ToolbarV2 extends FrameLayout {

    @BindView(R.id.work_open_slide_menu) ImageView workOpenLMenu;
    @BindView(R.id.home_call) ImageView homeCall;
    @BindView(R.id.status_view) StatusView statusView;

    /**
     * True only between an onAttach that showed the status view and the next onDetach; it gates
     * the teardown in onDetach.
     */
    private boolean statusShown = false;
    private Unbinder unbinder;

    public ToolbarV2(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ToolbarV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(context, attrs);
    }

    public ToolbarV2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(context, attrs);
    }

    private void initViews() {
        inflate(getContext(), R.layout.work_tabbar_v2, this);
        unbinder = ButterKnife.bind(this);
    }

    private void applyTint() {
        int tintColor = ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.bg_white);
        UiUtils.tintImage(workOpenLMenu, tintColor);
        UiUtils.tintImage(homeCall, tintColor);
    }

    private int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Uses the same attribute rule as ToolbarV1, but here phoneBigLand only sets 16dp padding on
     * both buttons and changes no sizes.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.toolbarAttrs);

        final int N = array.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int idx = array.getIndex(i);
            if (idx == 0) {
                String string = array.getString(idx);
                if ("phoneBigLand".equals(string)) {
                    workOpenLMenu.setPadding(dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16));
                    homeCall.setPadding(dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16), dpToPx(context, 16));
                }
            }
        }
        array.recycle();
    }

    /**
     * A null statusView means an earlier onDetach unbound the views, so they are bound again
     * before use. When isStatusViewBig is true, the status view stays hidden and unsubscribed, and
     * statusShown stays false.
     */
    public void onAttach() {
        if (statusView == null) unbinder = ButterKnife.bind(this);
        App.instance.getBus().register(this);
        applyTint();
        if (getResources().getBoolean(R.bool.isStatusViewBig)) statusView.setVisibility(GONE);
        else {
            statusView.subscribe();
            statusView.setVisibility(VISIBLE);
            statusShown = true;
        }
    }

    /**
     * Always unregisters from the bus, but the status teardown and unbind run only when
     * statusShown is true. When the status view was hidden, the bindings remain, and the next
     * onAttach skips rebinding.
     */
    public void onDetach() {
        App.instance.getBus().unregister(this);
        if (!statusShown) return;
        statusShown = false;
        statusView.unsubscribe();
        statusView.setVisibility(GONE);
        unbinder.unbind();
    }

    /**
     * This toolbar has no back mode, so the left button always posts the hamburger event.
     */
    @OnClick(R.id.work_open_slide_menu)
    public void openLeftMenu() {
        App.instance.getBus().post(new BusOnHamburgerPressed());
    }

    @OnClick(R.id.home_call)
    public void openRightMenu() {
        App.instance.getBus().post(new BusOnOptionButtonPressed());
    }
}

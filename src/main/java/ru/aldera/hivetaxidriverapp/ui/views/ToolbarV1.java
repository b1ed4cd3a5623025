/*
 * A toolbar view that inflates work_tabbar into itself and binds its children through ButterKnife.
 * It keeps GPS, connection, update-alarm and stand-queue indicators in step with application
 * state. Callers must call configure before use: it registers the view on the App event bus, sets
 * the header and pulls the current state once. After that, the @Subscribe handlers repeat the
 * matching refresh when GPS, connection, version or stand events arrive. Clicks on the two buttons
 * become bus events rather than being handled here, and release undoes configure by unregistering
 * from the bus and clearing the bindings.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.location.Location;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StyleableIds;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;

public final class ToolbarV1 extends FrameLayout {

    /**
     * Set by configure; decides both the icon of the left button and which event a click on it
     * posts.
     */
    private boolean backMode;
    /**
     * Bound fields are filled in by ButterKnife.bind in initViews and set to null again by
     * release, so they are usable only between construction and release.
     */
    @BindView(R.id.work_header_cont) public View workHeaderCont;
    @BindView(R.id.work_header) public TextView workHeader;
    @BindView(R.id.toolbar_stand_queue) public TextView vStandQueue;
    @BindView(R.id.toolbar_stand_baloon) public View vStandBaloon;
    @BindView(R.id.toolbar_stand_total) public TextView vStandTotal;
    @BindView(R.id.toolbar_stand_name) public TextView vStandName;
    @BindView(R.id.toolbar_stand_placement) public View vStandPlacement;
    @BindView(R.id.work_header_up) TextView workHeaderUp;
    @BindView(R.id.io_pre_time) TextView ioPreTime;
    @BindView(R.id.layout_gps_info) LinearLayout layoutGpsInfo;
    @BindView(R.id.i_gps_state_value) TextView iGpsStateValue;
    @BindView(R.id.work_open_slide_menu_alarm) View menuAlarm;
    @BindView(R.id.work_open_slide_menu) ImageView openMenuButton;
    @BindView(R.id.order_info_navi) ImageView orderInfoNavi;
    @BindView(R.id.work_lmenu_button) View workLMenuButton;
    @BindView(R.id.work_open_options_button) ImageView homeCall;
    @BindView(R.id.layot_connect_info) LinearLayout connectInfo;
    @BindView(R.id.work_tabbar_body) LinearLayout tabbarBody;
    @BindView(R.id.prelum_cont) FrameLayout prelumCont;
    @BindView(R.id.work_tabbar_stat_indicators) View vStatIndicators;
    @BindView(R.id.work_tabbar_stat_sms) ImageView vStatSms;
    @BindView(R.id.work_tabbar_stat_call) ImageView vStatCall;
    @BindView(R.id.ic_parking) ImageView icParking;
    @BindView(R.id.v_1) View v1;
    @BindView(R.id.v_2) View v2;

    /**
     * Returned by ButterKnife.bind; release calls its unbind, and a second unbind throws
     * IllegalStateException.
     */
    private Unbinder unbinder;

    /**
     * The code-only constructor skips readAttributes, so the phoneBigLand sizing never applies to
     * toolbars built this way.
     */
    public ToolbarV1(Context context) {
        super(context);
        initViews();
    }

    /**
     * GONE also removes the button from layout; nothing in this class makes it visible again.
     */
    public void hideHomeCall() {
        homeCall.setVisibility(GONE);
    }

    /**
     * Inflation must come first because ButterKnife.bind looks the bound views up among the
     * children that inflate has just added.
     */
    private void initViews() {
        inflate(getContext(), R.layout.work_tabbar, this);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Views are bound before attributes are read because readAttributes changes the bound views'
     * sizes and padding.
     */
    public ToolbarV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(context, attrs);
    }

    public ToolbarV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(context, attrs);
    }

    /**
     * Must be paired with release, since it registers this view on the bus. The three refresh
     * calls run while the backMode field still holds its old value, which is harmless because none
     * of them reads it. In normal mode the menu icon is tinted by theme; in back mode a day or
     * night back drawable is chosen instead and no tint is applied to it.
     */
    public void configure(boolean backMode, String header) {
        App.instance.getBus().register(this);
        workHeader.setText(header);
        refreshGpsState();
        refreshConnectionState();
        refreshAlarmVisibility();
        this.backMode = backMode;
        applyHomeCallTint();

        if (!backMode) {
            int tintColor = ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.bg_white);
            openMenuButton.setImageResource(R.drawable.ic_menu_black_24dp);
            UiUtils.tintImage(openMenuButton, tintColor);
        } else {
            openMenuButton.setImageResource(ServiceLocator.getPreferencesStore().pickByTheme(R.drawable.back_day, R.drawable.back_night));
        }
    }

    public void setHeaderText(CharSequence text) {
        workHeader.setText(text);
    }

    /**
     * The size is taken in scaled pixels, so 18 means 18sp and follows the user's font scale.
     */
    public void setHeaderTextSize(float size) {
        workHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setHeaderTextColor(@ColorInt int color) {
        workHeader.setTextColor(color);
    }

    public void setHeaderTypeface(Typeface typeface) {
        workHeader.setTypeface(typeface);
    }

    public void setHeaderGravity(int gravity) {
        workHeader.setGravity(gravity);
    }

    public void setHeaderUpTextColor(@ColorInt int color) {
        workHeaderUp.setTextColor(color);
    }

    public void setHeaderUpGravity(int gravity) {
        workHeaderUp.setGravity(gravity);
    }

    /**
     * Setting the upper header text also makes it visible; nothing in this class hides it again.
     */
    public void setHeaderUpTextRes(@StringRes int txt) {
        workHeaderUp.setText(txt);
        workHeaderUp.setVisibility(VISIBLE);
    }

    public void setHeaderUpText(String txt) {
        workHeaderUp.setText(txt);
        workHeaderUp.setVisibility(VISIBLE);
    }

    public void showStatIndicators() {
        vStatIndicators.setVisibility(VISIBLE);
    }

    public void setStatSmsImage(@DrawableRes int drawableId) {
        vStatSms.setImageResource(drawableId);
    }

    public void setStatCallImage(@DrawableRes int drawableId) {
        vStatCall.setImageResource(drawableId);
    }

    /**
     * After this, the bus stops delivering events here and every bound field is null, so no other
     * method of this view may run. A second call makes the second unbind throw
     * IllegalStateException.
     */
    public void release() {
        App.instance.getBus().unregister(this);
        unbinder.unbind();
    }

    /**
     * Shows the warning strip on the danger background when the location is missing or
     * untrustworthy, and hides it otherwise. A latitude of exactly 0 counts as bad, and so does an
     * accuracy of 100 or more: accuracy 99.9 passes, while 100 fails.
     */
    private void refreshGpsState() {
        final Location bestLocation = ServiceLocator.getCurrentLocation();
        boolean isLocationBad = bestLocation == null || bestLocation.getLatitude() == 0 || bestLocation.getAccuracy() >= 100;

        if (isLocationBad) {
            layoutGpsInfo.setVisibility(VISIBLE);
            layoutGpsInfo.setBackgroundResource(R.color.bg_danger);
            iGpsStateValue.setText(R.string.no_connection_with_satellites);
        } else layoutGpsInfo.setVisibility(GONE);
    }

    private void applyHomeCallTint() {
        int tintColor = ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.bg_white);
        UiUtils.tintImage(homeCall, tintColor);
    }

    /**
     * The event's own data is ignored; the current location is re-read from ServiceLocator
     * instead.
     */
    @Subscribe
    public void onBusGPSLocation(BusGPSLocation busGPSLocation) {
        refreshGpsState();
    }

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged busConnectionStateChanged) {
        refreshConnectionState();
    }

    /**
     * Any connection state other than 5 shows the connection banner and also posts
     * BusHideProgress; only state 5 hides the banner. Because this runs from configure and from
     * every connection event, the hide-progress event may be posted repeatedly while the state
     * stays the same.
     */
    private void refreshConnectionState() {
        if (ServiceLocator.getWsConnector().connectionState != 5) {
            App.instance.getBus().post(new BusHideProgress()); // убираем прогресс, если он был
            connectInfo.setVisibility(VISIBLE);
        } else connectInfo.setVisibility(GONE);
    }

    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable busNewVersionAvailable) {
        refreshAlarmVisibility();
    }

    /**
     * The alarm dot shows whenever VersionChecker.latestVersion is non-null; configure and each
     * new-version event re-check it.
     */
    private void refreshAlarmVisibility() {
        menuAlarm.setVisibility(VersionChecker.latestVersion != null ? VISIBLE : GONE);
    }

    /**
     * Posts a back event or a hamburger event depending on backMode; the binding calls this
     * through a debouncing listener.
     */
    @OnClick(R.id.work_open_slide_menu)
    public void onOpenSlideMenuClicked() {
        if (backMode)
            App.instance.getBus().post(new BusOnBackPressed());
        else
            App.instance.getBus().post(new BusOnHamburgerPressed());
    }

    @OnClick(R.id.work_open_options_button)
    public void onOpenOptionsMenuClicked() {
        App.instance.getBus().post(new BusOnOptionButtonPressed()); // вызываем OptionsMenu
    }

    /**
     * Stand info shows only on shift and while no order is on trip.
     */
    private boolean isStandMode() {
        // App state is read fresh on each call, so the answer follows shift and trip changes
        // without any cached flag.
        return ServiceLocator.getAppState().hasSelectedCar() && !ServiceLocator.getAppState().orders.isOnTrip();
    }

    /**
     * When isStandMode holds, the stand panel replaces the header text. The queue reads as
     * position, then total: position 3 of 10 shows "3" and " | 10". An id of -1 hides the balloon
     * and shows v1 instead of v2, and any other id does the reverse. A null stand name falls back
     * to the not_parking_lot string. Within this class only the stand event calls it, and
     * configure does not.
     */
    @SuppressLint("DefaultLocale")
    public void refreshStandInfo() {
        if (!isStandMode()) {
            vStandPlacement.setVisibility(GONE);
            workHeader.setVisibility(VISIBLE);
        } else {
            vStandPlacement.setVisibility(VISIBLE);
            workHeader.setVisibility(GONE);
            // Stand mode assumes the app state holds a stand position, since it is used here
            // without a null check.
            WS_StandsPosition standsPosition = ServiceLocator.getAppState().standPosition;
            String standName = standsPosition.getName();

            vStandName.setText(standName == null ? getContext().getString(R.string.not_parking_lot) : standName);
            vStandQueue.setText(String.format("%d", standsPosition.getPosition()));
            vStandTotal.setText(String.format(" | %d", standsPosition.getQueueSize()));
            if (standsPosition.getId() == -1) {
                vStandBaloon.setVisibility(GONE);
                v1.setVisibility(VISIBLE);
                v2.setVisibility(GONE);
            } else {
                vStandBaloon.setVisibility(VISIBLE);
                v1.setVisibility(GONE);
                v2.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 36dp at density 2.0 gives 72.5,
     * so 72; 8dp at density 1.5 gives 12.5, so 12.
     */
    private int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }


    /**
     * Only the attribute at index 0 of StyleableIds.toolbarAttrs is read, as a string. The value
     * phoneBigLand shrinks the header container and the menu button to 36dp and gives both buttons
     * 8dp padding; any other value or index is ignored.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.toolbarAttrs);

        final int N = array.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int idx = array.getIndex(i);
            if (idx == 0) {
                String string = array.getString(idx);
                if ("phoneBigLand".equals(string)) {
                    // The layout params are changed in place; this runs during construction,
                    // before the first layout pass, so the new sizes take effect then.
                    workHeaderCont.getLayoutParams().height = dpToPx(context, 36);

                    ViewGroup.LayoutParams layoutParams = openMenuButton.getLayoutParams();
                    layoutParams.height = ToolbarV1.this.dpToPx(context, 36);
                    layoutParams.width = dpToPx(context, 36);

                    openMenuButton.setPadding(dpToPx(context, 8), dpToPx(context, 8), dpToPx(context, 8), dpToPx(context, 8));
                    homeCall.setPadding(dpToPx(context, 8), dpToPx(context, 8), dpToPx(context, 8), dpToPx(context, 8));
                }
            }
        }
        // The TypedArray is recycled once all values are read and is not touched afterwards.
        array.recycle();
    }

    /**
     * A stand change redraws the whole stand panel, including the switch between it and the
     * header.
     */
    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged busStandsPositionChanged) {
        refreshStandInfo();
    }
}

/*
 * Shows one taxi order to the driver, with its addresses, tariff, cost, bonuses, distances and
 * preorder note, and offers buttons to take, accept, decline or cancel it. The order is always
 * looked up fresh in the app state by the orderId passed in the arguments, and refreshOrderState
 * redraws everything from it. That redraw runs first from onActivityCreated through bindDopInfo,
 * then again on order-update bus events and when a countdown expires. A separate per-second tick
 * from BusUPDSeconds drives updateCountdown, which fills the progress bar and plays offer sounds.
 * Click handlers set cancelRequested and tryTakeRequested, and the next redraw reads them to move
 * to another screen.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.SoundPlayer;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.audioupdate.VerticalCenterSpan;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrderTryTake;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferAccept;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryApply;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapInteractionListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.OsmMapFragment;

/**
 * Implements MapInteractionListener for the map child fragment. Of its methods, only
 * onRouteCleared does any work here; the others are empty or return null.
 */
public final class FragmentOrderInfo extends FragmentWithBinding implements MapInteractionListener
{
    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.toolbar_action_button) ImageView toolbarActionButton;
    @BindView(R.id.title) TextView titleText;
    @BindView(R.id.phone_number) ImageView phoneNumber;

    @BindView(R.id.io_confirm_progressbar) ProgressBar ioConfirmProgressbar;
    @BindView(R.id.io_cont_distance_to_start) LinearLayout ioContDistanceToStart;
    @BindView(R.id.io_distance_to_start) TextView ioDistanceToStart;
    @BindView(R.id.io_distance_to_start_icon) ImageView ioDistanceToStartIcon;
    @BindView(R.id.io_address_list) LinearLayout ioAddressList;
    @BindView(R.id.i_o_beznal) LinearLayout IOBeznal;
    @BindView(R.id.io_pre_time) TextView ioPreTime;
    @BindView(R.id.io_fare_short_name) TextView ioFareShortName;
    @BindView(R.id.cost_default) TextView costDefault;
    @BindView(R.id.cost_taximetr) LinearLayout costTaximetr;

    @BindView(R.id.cashLessOrderInfoText) TextView cashLessOrderInfoText;
    @BindView(R.id.icCashLessOrderInfo) ImageView icCashLessOrderInfo;

    @BindView(R.id.bonus_container) LinearLayout bonusContainer;
    @BindView(R.id.bonus_value) TextView bonusValue;

    @BindView(R.id.loyalty_container) View loyaltyContainer;
    @BindView(R.id.loyalty_value) TextView loyaltyValue;
    @BindView(R.id.total_value) TextView totalValue;
    @BindView(R.id.image_ok) ImageView imageOk;
    @BindView(R.id.io_button_buy) TextView ioButtonBuy;
    @BindView(R.id.track_distance) TextView trackDistance;

    @BindView(R.id.cont_dist_route) LinearLayout contDistRoute;
    @BindView(R.id.order_info_cost) LinearLayout orderInfoCost;
    @BindView(R.id.cont_has_preorder_time) LinearLayout contHasPreorderTime;
    @BindView(R.id.io_cont_button_buy) LinearLayout ioContButtonBuy;
    /**
     * Not bound by ButterKnife. It is found in initMapPanel, so it stays null until the map panel
     * has been set up, and every use checks for null first.
     */
    private ImageView buttonBask;
    @BindView(R.id.foip_body) View foipBody;

    /**
     * Looked up in bindDopInfo. It receives a copy of each address in buildAddressList and is
     * skipped while null.
     */
    private ViewOrderDopInfo dopInfoView;
    /**
     * Read from the "orderId" argument, defaulting to 0. Every method looks the order up again
     * with this id instead of keeping an Order reference.
     */
    private long orderId;
    private boolean radarMode; // true - откроет панель с таймером
    /**
     * Set only once, in onActivityCreated, from hasOfferId. It picks the red offer styling and, in
     * onDestroyView, whether to hide the extra progress shown at start. The countdown and button
     * logic instead ask the order live.
     */
    private boolean offerActive;
    private Animator offerAnimator;
    /**
     * Set each time bindDopInfo runs. The radar countdown measures its 30 second window from this
     * moment.
     */
    private long startTimeMillis;
    /**
     * Offer sound stage: 0 means nothing played yet, 1 means the first offer sound played, and 2
     * means the second sound played. It only moves forward, so each sound plays at most once per
     * fragment instance.
     */
    private int notifyStage = 0;
    private boolean cancelRequested = false;
    private boolean tryTakeRequested = false;

    @BindView(R.id.io_order_cost_modifier) LinearLayout ioOrderCostModifier;
    @BindView(R.id.ic_add_cost) ImageView icAddCost;
    @BindView(R.id.valye_add) TextView valyeAdd;
    @BindView(R.id.valye_currency_short) TextView valyeCurrencyShort;

    /**
     * Stores the id under "orderId" and existInTryList under "radar", and onActivityCreated reads
     * them back into orderId and radarMode. The layout v3_f_order_info is passed through
     * withViewId.
     */
    public static FragmentWithBinding newInstance(final long orderId, final boolean existInTryList)
    {
        return new FragmentOrderInfo()
                .withViewId(R.layout.v3_f_order_info)
                .putArgLong("orderId", orderId)
                .putArgBoolean("radar", existInTryList);
    }

    /**
     * Only closes the cancel confirmation panel. Nothing is sent to the server.
     */
    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked()
    {
        if (ioCancelPanel != null)
            ioCancelPanel.setVisibility(View.GONE);
    }

    /**
     * Second step of a status 7 cancel: onCancelClicked only opens the panel, and this confirm
     * button sends the decline.
     */
    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked()
    {
        if (getWorkActivity() != null)
            getWorkActivity().showProgress();
        // Read by refreshOrderState: once the decline result arrives, a status 1 order
        // switches to the orders tabs.
        cancelRequested = true;
        WSOrderDecline.request(orderId);
    }

    /**
     * Only posts a bus event. This class does not handle the menu itself.
     */
    @OnClick(R.id.btn_menu)
    public void onOpenOptionsMenuClicked()
    {
        App.instance.getBus().post(new BusOnOptionButtonPressed());
    }

    /**
     * Reads the arguments, then leaves the screen at once if the order is no longer in the app
     * state. In that case nothing is bound and no animator is started.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null)
        {
            orderId = args.getLong("orderId", 0);
            radarMode = args.getBoolean("radar", false);
        }

        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
        {
            notifyBackPressed();
            return;
        }

        offerActive = order.hasOfferId();
        // For an offer, any earlier animator is cancelled before a new one is loaded, so two
        // animations never run on the root view at once. onDestroyView later cancels it and hides
        // the extra progress.
        if (offerActive)
        {
            getWorkActivity().showExtraProgress();
            if (offerAnimator != null)
                offerAnimator.cancel();
            offerAnimator = AnimatorInflater.loadAnimator(getWorkActivity(), R.animator.fr_order_offer);
            offerAnimator.setTarget(getView());
            offerAnimator.start();
        }

        bindDopInfo();
    }

    /**
     * The start time is recorded before the view check, so the radar window still starts even when
     * there is no view yet to bind.
     */
    private void bindDopInfo()
    {
        startTimeMillis = App.instance.currentTimeMillis();

        final View view = getView();
        if (view == null)
            return;
        dopInfoView = view.findViewById(R.id.fr_dop_info);

        refreshOrderState();
    }

    /**
     * Central redraw. The title and colour branch picks the first match in this order: offer,
     * preorder, discharging mode, radar, non-cash, then default. The same set of update methods
     * then runs for every shown order.
     */
    private void refreshOrderState()
    {
        // After a try-take in for-release mode, any order with status 4 opens the taximeter in
        // place of this screen.
        if (tryTakeRequested)
            if (openActiveOrder())
                return;

        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
        {
            onRouteCleared();
            return;
        }

        // Runs before the status check, so the map panel is set up even when the order is then
        // handed to showOrderById.
        initMapPanel();
        // The icon shows whether the distance is measured from the driver or from the finish,
        // based on distanceFromDriver.
        ioDistanceToStartIcon.setImageResource(order.distanceFromDriver ? R.drawable.io_distance : R.drawable.v3_ic_distance_from_finish);

        // This screen handles only status 7 and 1. Any other type is handed to showOrderById
        // before any view is changed.
        if (order.status != 7 && order.status != 1) {
            getWorkActivity().showOrderById(orderId);
            return;
        }
        // After the driver confirmed a cancel (cancelRequested), a status 1 order switches to
        // orders tab 3 instead of being redrawn.
        if ((order.status == 1) && cancelRequested) {
            getWorkActivity().showOrdersTabs(3);
            return;
        }

        if (offerActive) {
            ioConfirmProgressbar.setVisibility(View.VISIBLE);
            UiUtils.tintImage(toolbarActionButton, R.color.bg_white);
            UiUtils.tintImage(phoneNumber, R.color.bg_white);
            ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_orang);
            ioButtonCancel.setVisibility(View.VISIBLE);
            if (buttonBask != null)
                buttonBask.setVisibility(View.GONE);
            titleText.setText(R.string.auto_set_order);
            titleText.setTextColor(getColorRes(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_danger);
            toolbarActionButton.setVisibility(View.GONE);
        }
        else if (order.isPreorder) {
            titleText.setText(R.string.order_info_header_order);
        }
        else if (ServiceLocator.getPreferencesStore().isOrdersDischarging()) {
            titleText.setText(R.string.ordering_for_release);
            titleText.setTextColor(FragmentOrderInfo.this.getColorRes(R.color.text_white));
            toolbar.setBackgroundResource(R.color.button_primary);
        }
        else if (radarMode) {
            ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_while);
            ioButtonCancel.setVisibility(View.VISIBLE);
            if (buttonBask != null)
                buttonBask.setVisibility(View.GONE);
            titleText.setText(R.string.auto_set_order);
            ioButtonBuy.setTextColor(getColorRes(R.color.bg_blue));
            UiUtils.tintImage(imageOk, R.color.bg_blue);
            UiUtils.tintImage(toolbarActionButton, R.color.bg_white);
            UiUtils.tintImage(phoneNumber, R.color.bg_white);
            titleText.setTextColor(FragmentOrderInfo.this.getColorRes(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_blue);
        }
        else if (order.isNotCash()) {
            // Any non-cash method other than "cashless" gets the card title and card cost text.
            titleText.setText("cashless".equals(order.paymentMethod) ? R.string.order_info_cashless : R.string.order_info_card);
            cashLessOrderInfoText.setText("cashless".equals(order.paymentMethod) ? R.string.contrag_cost : R.string.contrag_cost_card);
            final int color = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main));
            titleText.setTextColor(color);
        }
        else {
            ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_orang);
            toolbar.setBackgroundColor(getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.bg_main, R.color.night_bg_main)));
            final int color = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main));
            titleText.setTextColor(color);
            titleText.setText(R.string.order_info_header_order);
        }
        // These updates run in a fixed order after the title is chosen. Each one looks the order
        // up again by orderId.
        buildAddressList();
        updateCostModifier();

        bindOrder(order);
        updatePreorderInfo();
        updateDistance();
        updateButtons();
    }

    //region ----------------------------- Map --------------------------------------------------------------------

    @BindView(R.id.order_cancel) FrameLayout ioCancelPanel;
    @BindView(R.id.io_button_cancel) ImageView ioButtonCancel;
    /**
     * A non-null value marks the map panel as already built, and initMapPanel uses it as its
     * run-once guard.
     */
    SlidingUpPanelLayout slidingPanel;

    /**
     * Builds the sliding map panel and loads the map fragment. It returns early without a view or
     * without the bottom menu, and does nothing once slidingPanel is set, so the map fragment is
     * not replaced on every refresh.
     */
    private void initMapPanel()
    {
        final View view = getView();
        if (view == null)
            return;

        final LinearLayout showPanel = view.findViewById(R.id.f_o_i_menu_bottom);
        if (showPanel == null)
            return;

        if (slidingPanel != null)
            return;

        buttonBask = view.findViewById(R.id.io_button_bask);
        final View topPanel = view.findViewById(R.id.show_panel);

        // The bask button does the same as the toolbar action button.
        buttonBask.setOnClickListener(this::onBaskClicked);

        loadMapFragment();

        slidingPanel = view.findViewById(R.id.sl_panel);
        final View bottomPanel = view.findViewById(R.id.show_panel_bottom);

        // Dragging stays off until the driver touches one of the panel handles, and
        // onTopPanelTouch and onBottomPanelTouch then turn it on.
        slidingPanel.setTouchEnabled(false);

        slidingPanel.setCoveredFadeColor(getColorRes(R.color.transparent));
        slidingPanel.setShadowHeight(0);
        // Panel height comes from resource booleans: 48 dp on isPlanshet1200 layouts, otherwise 18
        // dp when iskZPlanshet is set and 25 dp if not.
        if (getResources().getBoolean(R.bool.isPlanshet1200)) {
            slidingPanel.setPanelHeight(TextFormatter.dpToPx(48));
        }
        else {
            final boolean isMiniPlanshet = getResources().getBoolean(R.bool.iskZPlanshet);
            slidingPanel.setPanelHeight(TextFormatter.dpToPx(isMiniPlanshet ? 18 : 25));
        }

        slidingPanel.addPanelSlideListener(new OrderInfoPanelListener(this, topPanel, bottomPanel));

        if (topPanel != null)
            topPanel.setOnTouchListener(this::onTopPanelTouch);

        if (bottomPanel != null)
            bottomPanel.setOnTouchListener((v, event) -> onBottomPanelTouch(v, event));
    }

    private void onBaskClicked(final View v)
    {
        onToolbarActionButtonClicked();
    }

    /**
     * Dragging is enabled on every touch event, including the first ACTION_DOWN, so the first
     * touch on the handle already unlocks the panel.
     */
    private boolean onTopPanelTouch(final View v, final MotionEvent event)
    {
        // Calls performClick on release for accessibility. Returning false lets the touch go on to the view.
        if (event.getAction() == MotionEvent.ACTION_UP) v.performClick();
        slidingPanel.setTouchEnabled(true);
        return false;
    }

    /**
     * Same as onTopPanelTouch, but for the bottom handle.
     */
    private boolean onBottomPanelTouch(final View v, final MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP) v.performClick();
        slidingPanel.setTouchEnabled(true);
        return false;
    }

    /**
     * Picks the map implementation from the selected provider: "Google" gives FGoogleMaps, "OSM"
     * gives FOsmMaps, and "Yandex" gives OsmMapFragment.newInstanceForOrder2, each tagged
     * "V3FOrderInfo". Any other value leaves the map container empty.
     */
    private void loadMapFragment()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
        {
            onRouteCleared();
            return;
        }
        final Fragment mapF;
        final String provider = ServiceLocator.getPreferencesStore().getSelectedMap();
        switch (provider) {
            case "Google": mapF = FGoogleMaps.newInstanceForOrder(orderId, "V3FOrderInfo");break;
            case "OSM": mapF = FOsmMaps.newInstanceForOrder(orderId, "V3FOrderInfo");break;
            case "Yandex": mapF = OsmMapFragment.newInstanceForOrder2(orderId, "V3FOrderInfo");break;
            default: mapF = null;
        }

        if (mapF == null)
            return;

        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved, so the commit does not throw.
        getChildFragmentManager().beginTransaction().replace(R.id.foi_cont_maps, mapF).commitAllowingStateLoss();
    }

    //endregion -------------------------------------------------------------------------------------------

    @Override
    public void onDestroyView()
    {
        // Undoes what onActivityCreated started for an offer: it stops the animator and hides the
        // extra progress.
        if (offerAnimator != null)
            offerAnimator.cancel();
        if (offerActive)
            getWorkActivity().hideExtraProgress();
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Redraws the countdown right away on return, so the bar does not wait for the next
        // seconds tick.
        updateCountdown();
    }

    @Subscribe
    public void onBusUPDSeconds(final BusUPDSeconds event)
    {
        updateCountdown();
    }

    /**
     * Fills the progress bar and handles the end of the window. For example, in radar mode 12 s
     * after opening, timeLeft = 30000 - 12000 = 18000 and fromMillis = 30000 - 18000 = 12000. The
     * progress is then 12000 / 30000 = 0.4, and the bar is set to 400.
     */
    private void updateCountdown()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;

        // Only offers, radar mode and status 7 have a countdown. Other orders leave the
        // progress bar alone.
        if (order.status != 7 && !order.hasOfferId() && !radarMode)
            return;

        // In reverse mode the bar fills with the time already elapsed instead of showing the
        // remaining value.
        final boolean reverse = order.hasOfferId() || radarMode;

        // in radar mode the offer window lasts 30 seconds from opening
        final long timeLeft;
        // Offers are timed with the app settings clock against offerExpiresAt, while radar mode
        // uses App.currentTimeMillis. For status 7 the value is the current time minus the wait
        // deadline, so it stays negative until the deadline has passed.
        if (order.hasOfferId())
            timeLeft = order.offerExpiresAt - ServiceLocator.getAppState().settings.getCurrentTime();
        else
            if (radarMode) {
                timeLeft = 30000L - (App.instance.currentTimeMillis() - startTimeMillis);
            }
            else
                timeLeft = ServiceLocator.getAppState().settings.getCurrentTime() - order.getWaitDeadline();

        // When the window is over, an expired offer clears all offers and rebuilds the screen, and
        // an expired radar window hands over to showInfoFragment. A status 7 order just keeps
        // the buy button hidden.
        if (timeLeft < 0)
        {
            ioButtonBuy.setVisibility(View.GONE);
            if (order.hasOfferId())
            {
                // Clearing the active order removes the offer, so the redraw that follows shows
                // the order without the offer styling or countdown.
                ServiceLocator.getAppState().orders.clearActiveOrder();
                refreshOrderState();
            }
            else if (radarMode)
            {
                final ActivityWork activity = getWorkActivity();
                if (activity != null)
                    activity.showInfoFragment(this);
            }
            return;
        }

        final long totalMillis;
        if (order.hasOfferId())
            totalMillis = order.offerMillisLeft;
        else
            if (radarMode)
                totalMillis = 30000L;
            else
                totalMillis = order.getWaitMillis();

        final long fromMillis = reverse ? totalMillis - timeLeft : timeLeft;
        // A non-positive fromMillis gives 0, and the result is capped at 1. If totalMillis is 0
        // and fromMillis is positive, the float division gives Infinity, which the cap turns into
        // a full bar of 1000.
        final float progress = fromMillis > 0 ? (float)fromMillis / totalMillis : 0;
        ioConfirmProgressbar.setProgress((int)(1000f * (progress > 1 ? 1 : progress)));

        // The first tick with an offer plays SOUND_OFFER. Once 10 s have passed (fromMillis ≥
        // 10000), SOUND_OFFER_2 plays.
        if (order.hasOfferId())
        {
            if (notifyStage == 0)
            {
                ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_OFFER, false);
                notifyStage = 1;
            }
            else
            if (notifyStage == 1 && fromMillis >= 10000)
            {
                ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_OFFER_2, false);
                notifyStage = 2;
            }
        }
    }

    /**
     * Shows either an added amount or a multiplier on the cost, with a non-zero add taking
     * priority. For example, an add of 5000.00 becomes "+5000" with the "so’m" suffix, and
     * -2000.00 becomes "-2000" with the arrow icon turned 180°. An add of zero with a multiplier
     * of 1.50 becomes " x 1.50".
     */
    private void updateCostModifier()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;

        if (order.hasOrderModifier())
        {
            final BigDecimal add = order.getAddAmount();
            final BigDecimal multiplier = order.getMultiplier();

            // signum compares the value only, so a zero of any scale counts here. When both values
            // are zero, the row is hidden and the method returns.
            final boolean noData = add.signum() == 0 && multiplier.signum() == 0;
            if (noData) {
                ioOrderCostModifier.setVisibility(View.GONE);
                return;
            }

            String sign;
            SpannableString spannableString;
            String postfix;
            final String num = add.signum() == 0 ? multiplier.toString() : add.toString();
            // Only a trailing ".00" is dropped, so "1.50" stays as it is.
            String str = num.endsWith(".00")
                    ? num.replace(".00", "")
                    : num;

            if (add.signum() == 0) {
                sign = " x ";
                spannableString = new SpannableString(sign + str);
                // The spans cover the first two characters, the leading space and the "x",
                // shrinking them to 70% and centring them vertically next to the number.
                spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 2, 0);
                spannableString.setSpan(new VerticalCenterSpan(), 0, 2, 0);
            }
            else {
                sign = str.contains("-") ? "" : "+";
                spannableString = new SpannableString(sign + str);
                icAddCost.setRotation(str.contains("-") ? 180f : 0f);
            }

            // The currency suffix is only shown for an added amount, not for a multiplier.
            postfix = add.signum() == 0 ? "" : "so\u2019m";

            valyeAdd.setText(spannableString);
            valyeCurrencyShort.setText(postfix);

            ioOrderCostModifier.setVisibility(View.VISIBLE);
        }
        else
        {
            ioOrderCostModifier.setVisibility(View.GONE);
        }
    }

    private void updateButtons()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;

        // The cancel and bask buttons are mutually exclusive: cancel shows for status 7 or an
        // offer, and bask shows otherwise.
        final int off = order.status == 7 || order.hasOfferId() ? View.VISIBLE : View.GONE;
        ioButtonCancel.setVisibility(off);

        // The bask button exists only after initMapPanel has found it.
        if (buttonBask != null)
        {
            final int on = order.status == 7 || order.hasOfferId() ? View.GONE : View.VISIBLE;
            buttonBask.setVisibility(on);
        }
    }

    /**
     * Without a selected car, no request is sent: the driver gets a toast and is taken home.
     * Otherwise the request type depends on the order.
     */
    @OnClick(R.id.io_cont_button_buy)
    void onBuyClicked()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;

        if (!ServiceLocator.getAppState().hasSelectedCar())
        {
            showToast(getString(R.string.error_text_is_shift));
            getWorkActivity().showHomeFragment(true);
            return;
        }

        getWorkActivity().showProgress();

        // Offers are accepted by offerId, return trips by tryApply, and everything else by
        // tryTake. A progress overlay is shown first in all three cases.
        if (order.hasOfferId())
            WSOrderOfferAccept.request(order.offerId);
        else if (order.isReturnTrip)
            WSOrderTryApply.request(orderId);
        else
        {
            // The flag is raised only in discharging mode. The next refreshOrderState then opens
            // the taximeter for any order that has reached status 4.
            if (ServiceLocator.getPreferencesStore().isOrdersDischarging())
                tryTakeRequested = true;

            WSOrderTryTake.request(orderId);
        }
    }

    @Subscribe
    public void onBusOrderTryTake(final BusOrderTryTake event)
    {
    }

    @OnClick(R.id.io_button_cancel)
    void onCancelClicked()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;

        // Declining an offer goes to the server. For status 7 only the confirm panel opens,
        // and the request is sent from onOrderCancelOkClicked.
        if (order.hasOfferId())
        {
            getWorkActivity().showProgress();
            WSOrderOfferDecline.request(order.offerId);
        }
        else
        if (order.status == 7)
        {
            ioCancelPanel.setVisibility(View.VISIBLE);
        }
        else
        {
            // Orders that are neither an offer nor status 7 just close the screen: through
            // onRouteCleared in discharging mode, or through notifyBackPressed otherwise.
            if (ServiceLocator.getPreferencesStore().isOrdersDischarging())
                onRouteCleared();
            else
                notifyBackPressed();
        }
    }

    /**
     * Distance to start is hidden for tariff kind 2, and shows "--" for 0 or one decimal
     * otherwise. The route distance is rounded to one digit and printed with %s, so 3.4 shows as
     * "3.4". Without a route, the route row's visibility is left as it was.
     */
    private void updateDistance()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;

        final double distance = order.distanceKm;
        if (order.getTariffKind() == 2)
        {
            ioContDistanceToStart.setVisibility(View.GONE);
        }
        else
        {
            ioContDistanceToStart.setVisibility(View.VISIBLE);
            ioDistanceToStart.setText(distance == 0 ? "--" : TextFormatter.formatOneDecimal((float) distance));
        }

        final WS_Route route = order.route;
        if (route != null)
        {
            final double distance1 = route.distance;
            contDistRoute.setVisibility(View.VISIBLE);
            if (distance1 == 0)
            {
                trackDistance.setText("--");
            }
            else
            {
                final float dd = (float)distance1;
                final float round = TextFormatter.roundToDigits(dd, 1);
                trackDistance.setText(String.format("%s", round));
            }
        }
    }

    /**
     * Only updates that list this order's id cause a redraw.
     */
    @Subscribe
    public void onBusUpdateOrder(final BusUpdateOrders event)
    {
        if (event.ids.contains(orderId))
            refreshOrderState();
    }

    /**
     * Redraws after any status result, without checking which order it was for.
     */
    @Subscribe
    public void onBusUpdateOrderStatusResult(final BusUpdateOrderStatusResult event)
    {
        refreshOrderState();
    }

    /**
     * The screen closes when this order is removed from the list.
     */
    @Subscribe
    public void onBusOrderRemoved(final BusOrderRemoved event)
    {
        if (event.orderId == orderId)
            notifyBackPressed();
    }

    /**
     * The route text views are looked up on every event. If the km view is not in the layout, the
     * event is ignored.
     */
    @Subscribe
    public void onBusResultRouteResponse(final BusResultRouteResponse event)
    {
        final View fragmentView = getView();
        if (fragmentView == null)
            return;
        final TextView textViewKm = fragmentView.findViewById(R.id.a_n_maps_km_route);
        if (textViewKm == null)
            return;
        final TextView textViewTime = fragmentView.findViewById(R.id.a_n_maps_time_route);
        textViewKm.setText(event.distanceValue);
        textViewTime.setText(event.durationValue);
    }

    /**
     * Same as onBusResultRouteResponse, but for the leg to the start point, using the *_start
     * views.
     */
    @Subscribe
    public void onBusResultRouteResponseStart(final BusResultRouteResponseStart event)
    {
        final View fragmentView = getView();
        if (fragmentView == null)
            return;
        final TextView textViewKm = fragmentView.findViewById(R.id.a_n_maps_km_start);
        if (textViewKm == null)
            return;
        final TextView textViewTime = fragmentView.findViewById(R.id.a_n_maps_time_start);
        textViewKm.setText(event.distanceValue);
        textViewTime.setText(event.durationValue);
    }

    /**
     * Only hides the preorder row, when less than a minute is left. For example, 45 s left gives m
     * = 0 and hides it, while 90 s gives m = 1 and keeps it. A start time already past is clamped
     * to 0, so the row is hidden.
     */
    private void updatePreorderTime()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null || !order.isPreorder)
            return;

        long timeToStart2 = order.orderTime.getMillis() - App.instance.currentTimeMillis();
        if (timeToStart2 < 0)
            timeToStart2 = 0;

        final long s = (int)(timeToStart2 / 1000); // seconds
        final int m = (int)s / 60; // minutes
        final int h = m / 60; // hours
        final int d = h / 24; // days

        if (d <= 0 && h <= 0 && m < 1)
            contHasPreorderTime.setVisibility(View.GONE);
    }

    /**
     * The client note takes priority over the driver note, and the text is emptied when both are
     * null. updatePreorderTime runs last so it can hide the row this method just made visible.
     */
    private void updatePreorderInfo()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;

        if (order.isPreorder)
        {
            final String info = order.driverNote;
            String info2 = order.clientNote;
            if (info2 != null)
                ioPreTime.setText(info2);
            else
            if (info != null)
                ioPreTime.setText(info);
            else
                ioPreTime.setText("");

            contHasPreorderTime.setVisibility(View.VISIBLE);
        }
        else
            contHasPreorderTime.setVisibility(View.GONE);

        updatePreorderTime();
    }

    /**
     * Fills the payment, tariff, bonus, total, loyalty and buy-button views from the order. A
     * total string of "-1" is treated as no cost, which hides the cost block and, further down,
     * the fare text on the buy button.
     */
    private void bindOrder(final Order order)
    {
        if (order.isNotCash()) {
            icCashLessOrderInfo.setImageDrawable(UiUtils.getVectorDrawable("cashless".equals(order.paymentMethod) ? R.drawable.ic_cash_less : R.drawable.v3_ic_cr_card));
            cashLessOrderInfoText.setText("cashless".equals(order.paymentMethod) ? R.string.contrag_cost : R.string.contrag_cost_card);
            IOBeznal.setVisibility(View.VISIBLE);
        }
        else
            IOBeznal.setVisibility(View.GONE);

        final WS_Tariff tariff = order.tariff;
        final String tariffShortName = tariff == null ? null : tariff.shortName;

        // Tariff type 2 shows the taximeter cost view in place of the plain cost.
        if (tariff != null && tariff.getTypeId() == 2) {
            costDefault.setVisibility(View.GONE);
            costTaximetr.setVisibility(View.VISIBLE);
        }
        else {
            costDefault.setVisibility(View.VISIBLE);
            costTaximetr.setVisibility(View.GONE);
        }


        if (tariffShortName == null || tariffShortName.length() == 0)
            ioFareShortName.setVisibility(View.GONE);
        else
        {
            ioFareShortName.setVisibility(View.VISIBLE);
            ioFareShortName.setText(tariffShortName);
        }

        // The bonus row shows only for a payWithBonuses above zero.
        final boolean hasBonus = order.payWithBonuses != null && order.payWithBonuses.floatValue() > 0;

        if(hasBonus){
            bonusContainer.setVisibility(View.VISIBLE);
            String bonusString = TextFormatter.trimDecimals(BigDecimal.valueOf(order.payWithBonuses.floatValue())).toString();
            bonusValue.setText(bonusString);
        }else{
            bonusContainer.setVisibility(View.GONE);
        }


        // INVISIBLE keeps the cost block's space in the layout, unlike the GONE used for the other
        // rows.
        String totalString = TextFormatter.trimDecimalsDefaultNegative(order.clientCost).toString();

        if ("-1".equals(totalString)) {
            orderInfoCost.setVisibility(View.INVISIBLE);
        }
        else {
            String sign = "";

            // A null costType is treated as empty. Unknown values get no
            // prefix.
            switch (order.costType == null ? "" : order.costType) {
                case "approximate": sign = getString(R.string.order_cost_type_symbol_approximate); break;
                case "minimum": sign = getString(R.string.order_cost_type_symbol_minimum); break;
                case "fixed": sign = getString(R.string.order_cost_type_symbol_fixed); break;
            }
            totalString = sign + totalString;
            totalValue.setText(totalString);
        }
        final WS_TariffCheck tariffCheck = order.tariffCheck;
        // The loyalty row uses item 13 of the tariff check and is hidden when there is no check or
        // no such item.
        if(tariffCheck != null && tariffCheck.findItem(13) != null){
            float loyaltyBonusFloat = tariffCheck.findItem(13).value;
            String loyaltyBonusString = TextFormatter.trimDecimals(new BigDecimal(loyaltyBonusFloat)).toString();


            loyaltyContainer.setVisibility(View.VISIBLE);
            loyaltyValue.setText(loyaltyBonusString);
        }else{
            loyaltyContainer.setVisibility(View.GONE);
        }
        // Status 7 shows a confirm label with no check icon. Other statuses show a fare, a
        // return-trip icon, or a prompt to begin a shift.
        if (order.status == 7)
        {
            // For status 7, the confirm button shows only after the wait has expired.
            if (order.isWaitingExpired())
            {
                ioContButtonBuy.setVisibility(View.VISIBLE);
                String sms =  getString(R.string.order_info_confirm_button);
                ioButtonBuy.setText(String.format(" %s",sms));
                ioButtonBuy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                imageOk.setVisibility(View.GONE);
                ioButtonBuy.setVisibility(View.VISIBLE);
            }
            else
            {
                ioContButtonBuy.setVisibility(View.GONE);
            }
        }
        else
        {
            ioButtonBuy.setVisibility(View.VISIBLE);
            // Return trips show only the reserve icon on a purple background, with no text.
            if (order.isReturnTrip)
            {
                ioButtonBuy.setText("");
                imageOk.setVisibility(View.VISIBLE);
                ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_fiolet);

                imageOk.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.v3_ic_reserve2));
            }
            else
            {
                ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_orang);
                imageOk.setImageDrawable(UiUtils.getVectorDrawable(R.drawable.v3_ic_done_while));

                if (ServiceLocator.getAppState().hasSelectedCar())
                {
                    imageOk.setVisibility(View.VISIBLE);
                    // With neither a driver percent nor a driver cost, a fixed label is shown
                    // instead of the fare span built by buildFareSpan.
                    if (order.driverPercent == null && order.driverCost == null) {
                        ioButtonBuy.setText(getString(R.string.order_info_by_way_));
                        if ("-1".equals(totalString))
                        {
                            ioButtonBuy.setVisibility(View.GONE);
                        }
                    }
                    else {
                        final SpannableStringBuilder prices = TextFormatter.buildFareSpan(order);
                        if ("-1".equals(totalString))
                        {
                            ioButtonBuy.setVisibility(View.GONE);
                        }
                        else {
                            ioButtonBuy.setText(prices);
                        }
                    }

                }
                else
                {
                    // Without a selected car the button asks the driver to begin a shift, and
                    // onBuyClicked sends them home in that case.
                    ioButtonBuy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    ioButtonBuy.setText(getString(R.string.order_info_begin_shift));
                    imageOk.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only orders of tariff kind 3 are sent to the navigator. For any other kind the tap does
     * nothing.
     */
    @OnClick(R.id.order_navigator_button)
    void showNavigator()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order != null && order.getTariffKind() == 3)
        {
            App.instance.getBus().post(new BusOrderForNavi(order));
        }
    }

    /**
     * Picking a point on the map has no effect on this screen.
     */
    @Override
    public void onPointSelected(final LatLng pos)
    {

    }

    /**
     * Opens the taximeter for the first order found in status 4, which may not be the order shown
     * here. It returns whether one was found.
     */
    private boolean openActiveOrder()
    {
        for (final Order o : ServiceLocator.getAppState().orders.getAllOrders())
        {
            if (o.status == 4)
            {
                getWorkActivity().showTaximetr(o.orderId);
                return true;
            }
        }
        return false;
    }

    //region ---------------------- MapInteractionListener methods ------------------------------------------------------

    @Override
    public void onRouteCleared()
    {
        // Removes whatever fragment sits in the extra container of the work activity. When there
        // is none, or when commitAllowingStateLoss returns 0, it goes back with notifyBackPressed
        // instead.
        final ActivityWork activity = getWorkActivity();
        final FragmentManager manager = activity.getSupportFragmentManager();
        final FragmentBase fr = (FragmentBase)manager.findFragmentById(R.id.work_extra_fragment_container);
        if (fr == null)
        {
            notifyBackPressed();
            return;
        }

        final FragmentTransaction transaction = manager.beginTransaction().remove(fr);
        if (transaction.commitAllowingStateLoss() == 0)
            notifyBackPressed();
    }

    /**
     * This screen has no maps activity to give.
     */
    @Override
    public AddressMapsActivity getMapsActivity()
    {
        return null;
    }

    /**
     * Map resets need no handling here.
     */
    @Override
    public void onMapReset(){}

    /**
     * While an offer is pending, back is consumed and nothing happens, so the driver must accept
     * or decline. An open cancel panel is closed first; otherwise the base class decides.
     */
    @Override
    public boolean handlesBackPress()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order != null && order.hasOfferId())
            return true;
        if (ioCancelPanel.getVisibility() == View.VISIBLE)
        {
            ioCancelPanel.setVisibility(View.GONE);
            return true;
        }
        return super.handlesBackPress();
    }

    /**
     * Also reached from the bask button. It is ignored during an offer, closes the cancel panel if
     * open, and otherwise goes back.
     */
    @OnClick(R.id.toolbar_action_button)
    void onToolbarActionButtonClicked()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order != null && order.hasOfferId())
            return;

        if (ioCancelPanel.getVisibility() == View.VISIBLE)
            ioCancelPanel.setVisibility(View.GONE);
        else
            notifyBackPressed();
    }


    /**
     * Rebuilds the address rows from the order's points. With no points it returns before
     * removeAllViews, so any earlier rows stay.
     */
    private void buildAddressList()
    {
        final Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null)
            return;
        final List<Address2> ps = order.getPoints();
        if (ps.size() == 0)
            return;
        ioAddressList.removeAllViews();
        final List<WS_TariffOption> tops = order.tariffOptions;
        for (int k = 0; k < ps.size(); ++k)
        {
            final Address2 item = ps.get(k);

            // The order comment, when not empty, is written into the first point's title.
            if (k == 0 && order.comment != null && order.comment.length() != 0)
                item.title = order.comment;

            // The last-row flag needs k != 0, so a single point is marked only as first. The empty
            // destination row below then acts as the last row.
            final HOrderInfoAddress2 helper = new HOrderInfoAddress2
            (
                ioAddressList,
                item,
                tops,
                k != 0 && k == ps.size() - 1,
                k == 0
            );

            ioAddressList.addView(helper.view);

            if (dopInfoView != null)
                dopInfoView.addAddress(item, tops, k == 0);
        }

        // a single point still gets an empty destination row
        if (ps.size() == 1)
        {
            // This row gets a null address and is marked as last but not first.
            final HOrderInfoAddress2 helper = new HOrderInfoAddress2
            (
                ioAddressList,
                null,
                tops,
                true,
                false
            );
            ioAddressList.addView(helper.view);
        }
    }

    //endregion -----------------------------------------------------------------------------
}

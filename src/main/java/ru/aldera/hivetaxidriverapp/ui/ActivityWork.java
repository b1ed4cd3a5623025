/*
 * Runs the driver's main work screen as one activity that stacks fragments in several containers
 * (top, info, extra, dialog, alarm, news, left menu, right drawer) and switches among them in
 * response to intents, permission results, screen calls and Otto bus events. Fresh creation asks
 * for the overlay, location and storage permissions, and performStartupChecks then builds the
 * drawer, home screen and news and sets the shared AppState paid flag, which onResume reads before
 * adding the map and work menu. A back press unwinds the containers one layer at a time, from news
 * and menu down to the top screen. Orders are routed to different fragments by their numeric
 * status and the navigator preference. Lifecycle callbacks keep App.uiState (0 destroyed, 1
 * foreground, 2 background) and the EmptyService extras in step with the screen's visibility.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.snackbar.Snackbar;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.aldera.hivetaxidriverapp.audioupdate.SoundPlayer;
import ru.aldera.hivetaxidriverapp.audioupdate.VersionChecker;
import ru.aldera.hivetaxidriverapp.bus.BusCloseApp;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusFakeGPS;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusInitThemeAuto;
import ru.aldera.hivetaxidriverapp.bus.BusInsertPush;
import ru.aldera.hivetaxidriverapp.bus.BusNewNov;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRecreate;
import ru.aldera.hivetaxidriverapp.bus.BusRestartGPS;
import ru.aldera.hivetaxidriverapp.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateNews;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.bus.DiasabledStopList;
import ru.aldera.hivetaxidriverapp.network.WSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.WSSessionAuth2;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.order.OrderStore;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;
import ru.aldera.hivetaxidriverapp.d.TariffState;
import ru.aldera.hivetaxidriverapp.ui.base.ActivityBase;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentBase;
import ru.aldera.hivetaxidriverapp.ui.crash.FragmentCrashList;
import ru.aldera.hivetaxidriverapp.ui.menu.FragmentCallsDrawer;
import ru.aldera.hivetaxidriverapp.ui.menu.FragmentWorkMenu;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSetMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentPayQiwiSelectPhone;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentPayQiwiSuccess;
import ru.aldera.hivetaxidriverapp.ui.money.FragmentPayments;
import ru.aldera.hivetaxidriverapp.ui.money.tinkoff.FragmentPayCard;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviHelper;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentConfirmBonus;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentFinishOrderEdit;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentOrderAlarmConfirmation;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentOrderWork;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentOrderWorkFinish;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentTaximetr;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentTaximetrHive;
import ru.aldera.hivetaxidriverapp.ui.order.FragmentValidateOrderComplect;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.FragmentOrderInfo;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FragmentOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentModelObjPushNews;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentPushNews;
import ru.aldera.hivetaxidriverapp.ui.radar.FragmentRadar;
import ru.aldera.hivetaxidriverapp.ui.radar.FragmentRadarEditor;
import ru.aldera.hivetaxidriverapp.ui.support.FragmentSupport;
import ru.aldera.hivetaxidriverapp.ui.tariff.FragmentEditTariff;
import ru.aldera.hivetaxidriverapp.ui.tariff.FragmentTariffsList;
import ru.aldera.hivetaxidriverapp.ui.transfer.FragmentTransferMoneyErrorBalanse;
import ru.aldera.hivetaxidriverapp.ui.transfer.FragmentTransferMoneyFinish;
import ru.aldera.hivetaxidriverapp.ui.transfer.FragmentTransferMoneyStepOne;
import ru.aldera.hivetaxidriverapp.ui.transfer.FragmentTransferMoneyStepTwo;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FragmentGPSStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FragmentUpdAppDialog;

public final class ActivityWork extends ActivityBase {

    /**
     * Time of the last back press that reached the home screen; a second press less than 5000 ms
     * later leaves to the launcher.
     */
    private long lastBackPressTime = 0;
    /**
     * Set only by exitApp and cleared in onResume; while it is true, sendWorkEvent reports
     * nothing, so the onPause that follows an exit sends no background event.
     */
    private boolean exiting = false;
    /**
     * Stays true until the first showHomeFragment call made while no trip is running, so the
     * stored push dialog is offered at most once per activity instance.
     */
    private boolean initialScreenPending = true;
    /**
     * Last shiftStatus handled by onBusDriverInfoChanged; -2 matches none of -1, 1 or 8, so after
     * a reset the next status 1 or 8 counts as a change and requests tariffs.
     */
    private int lastDriverState;
    /**
     * The views below are filled by ButterKnife.bind in onCreate and are null before it runs,
     * which is why hideProgress checks progressFrame for null.
     */
    @BindView(R.id.work_navigation_drawer_container)
    FrameLayout workNavigationDrawerContainer;
    @BindView(R.id.body_a_work)
    View bodyApp;
    @BindView(R.id.work_progress_frame)
    View progressFrame;
    @BindView(R.id.work_menu_fragment_container)
    View workMenuFragmentContainer;
    @BindView(R.id.work_extra_fragment_container_progress)
    View workExtraProgress;
    @BindView(R.id.work_new_news_fragment_container)
    View contNewNews;
    @BindView(R.id.work_drawer_layout)
    DrawerLayout workDrawerLayout;

    /**
     * NEW_TASK lets a Service or receiver Context start the activity; CLEAR_TOP removes any
     * activities stacked above an existing instance of it.
     */
    public static void launch(Context context, Intent receivedIntent) {
        Intent intent = new Intent(context, ActivityWork.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (receivedIntent != null) {
            long ime = receivedIntent.getLongExtra("timeMillis", 0);
            int kindIntent = receivedIntent.getIntExtra("kindIntent", -1);
            // The two extras are forwarded together and only when timeMillis is non-zero; for
            // example timeMillis 0 with kindIntent 3 forwards nothing, and handleIntentExtras then
            // reads the -1 default, which triggers no news action.
            if (ime != 0) {
                intent.putExtra("timeMillis", ime);
                intent.putExtra("kindIntent", kindIntent);
            }
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reset so that the first driver-info event carrying status 1 or 8 requests tariffs.
        lastDriverState = -2;

        // A restored instance is marked paid right away: the startup chain below runs only on
        // fresh creation, while onResume still adds the map and work menu because it sees paid as
        // true.
        ServiceLocator.getAppState().paid = savedInstanceState != null;

        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        // Registered after binding, because several bus handlers touch the bound views; onDestroy
        // unregisters it.
        App.instance.getBus().register(this);

        // On restore the fragment manager brings back its own fragments, so the permission and
        // startup steps are skipped.
        if (savedInstanceState == null) {
            requestOverlayPermission();
            // From Lollipop on, performStartupChecks waits for onRequestPermissionsResult to
            // report both permissions granted; on older versions it runs here directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestLocationAndStoragePermissions();
            } else {
                performStartupChecks();
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Returning to the screen ends any exit state, so background events are reported again.
        exiting = false;
        // the taximeter window may show over other apps once the overlay permission is granted
        App.windowTaximetrEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
        // The event is sent only for an active order when the screen was last destroyed (0) or in
        // background (2); uiState is set to 1 just below, so a second onResume in a row sends
        // nothing.
        Long activeOrderId = ServiceLocator.getAppState().orders.getActiveOrderId();
        if (activeOrderId != null && (App.uiState == 0 || App.uiState == 2)) {
            ServiceLocator.getUserSession().sendEvent(activeOrderId, ServiceLocator.getCurrentLocation(), "работа в активности", 50);
        }
        // While the activity is in front, the service is started without the floating taximeter
        // window.
        startEmptyService("home");
        App.uiState = 1;

        // paid is false on a fresh start until performStartupChecks finishes, so the map,
        // analytics screen and menu are set up only after that.
        if (ServiceLocator.getAppState().paid) {
            deleteTempFile();

            initMapIfAvailable();

            App.instance.getTracker().setScreenName("aWork");
            App.instance.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

            showWorkMenu();

        }
        ServiceLocator.loadInstalledApps();
    }

    @Override
    protected void onPause() {

        // Reported before uiState changes to 2, so the event describes the move from foreground to
        // background.
        sendWorkEvent("работа в фоне", 56);
        App.uiState = 2;

        super.onPause();

        // Only with the overlay allowed does leaving the screen matter to the service: during a
        // trip it gets the window variant with screenNote (or "home") as parent id, otherwise the
        // plain one.
        if (App.windowTaximetrEnabled) {
            String id;
            if (ServiceLocator.getPreferencesStore().screenNote != null) id = ServiceLocator.getPreferencesStore().screenNote;
            else id = "home";

            if (ServiceLocator.getAppState().orders.isOnTrip())
                startEmptyServiceWindow(id);
            else
                startEmptyService("home");

            // screenNote is used once and cleared, so the next pause falls back to "home" unless a
            // screen sets it again.
            ServiceLocator.getPreferencesStore().screenNote = null;
        }
    }

    @Override
    protected void onDestroy() {

        // Checked for null because the bus comes from the App singleton rather than from this
        // activity.
        if (App.instance.getBus() != null)
            App.instance.getBus().unregister(this);

        // Marks the screen destroyed, so the next instance's onResume reports an active order
        // again.
        App.uiState = 0;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        if (intent == null) return;
        // Run before the orderId test, so a news push with no order still opens news.
        handleIntentExtras(intent);

        Bundle bundle = intent.getExtras();
        if (bundle == null || !bundle.containsKey("orderId"))
            return;

        // getLong returns 0 when the key holds a value of another type.
        long orderId = bundle.getLong("orderId", 0);

        // The action picks the screen: an offer, the alarm confirmation, or the order itself; an
        // id missing from the store falls back to orders tab 1.
        if ("SHOW_OFFER_ORDER".equals(intent.getAction())) {
            showOrderOffer(bundle.getLong("orderId", 0));
        } else if ("ACTION_SHOW_ORDER_STATUS_RESERVED".equals(intent.getAction())) {
            showAlarmConfirmation(orderId);
        } else {
            if (!showOrderById(orderId))
                showOrdersTabs(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Code 14 is the one openAppSettings uses; coming back from settings asks for the
        // permissions again, which loops back through onRequestPermissionsResult. Any other code,
        // such as 1 from the overlay settings, goes to the fragment in the top container.
        if (requestCode == 14) {
            requestLocationAndStoragePermissions();
        } else {
            FragmentBase topFragment = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
            if (topFragment != null) topFragment.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 2 matches requestLocationAndStoragePermissions, whose results come in request
        // order: [0] location, [1] storage. A cancelled dialog gives an empty array, and nothing
        // happens.
        if (requestCode == 2 && grantResults.length == 2) {
            boolean geoOk = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            boolean rwOk = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
            // the location provider listens as soon as location is allowed
            if (geoOk) App.instance.getBus().post(new BusRestartGPS());
            // Startup needs both grants; otherwise one snackbar opens app settings, and location
            // is reported first when both are denied.
            if (geoOk && rwOk) {
                performStartupChecks();
            } else {
                if (!geoOk) {
                    showPermissionSnackbar(getString(R.string.snackbar_mess_geo_location), getString(R.string.snackbar_title_gl), 14);
                } else { // !rwOk
                    showPermissionSnackbar(getString(R.string.snackbar_mess_media), getString(R.string.snackbar_title_media), 14);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Any back press first hides the full-screen progress overlay.
        hideProgress();
        FragmentBase f;
        FragmentManager fm = getSupportFragmentManager();

        // Layers are checked from the top down and only the first one found is handled: news,
        // visible left menu, finish edit, alarm, dialog, info, extra, then a non-home top screen.
        f = (FragmentBase) fm.findFragmentById(R.id.work_new_news_fragment_container);
        if (f != null) {
            // показаны новости
            hideNewsFragment();
            return;
        }

        // The menu counts only when its fragment is shown and its container is visible; a hidden
        // menu lets the press go on to the lower layers.
        f = (FragmentBase) fm.findFragmentById(R.id.work_menu_fragment_container);
        if (f != null && !f.isHidden() && workMenuFragmentContainer.getVisibility() == View.VISIBLE) {
            // показано левое меню
            if (f.handlesBackPress()) return;
            hideWorkMenu();
            return;
        }

        f = (FragmentBase) fm.findFragmentById(R.id.work_extra_fragment_container);
        // FragmentFinishOrderEdit is removed without calling handlesBackPress, and ahead of the
        // alarm, dialog and info containers.
        if (f instanceof FragmentFinishOrderEdit) {
            clearExtraFragment();
            return;
        }

        // For this container and the three below, handlesBackPress returning true means the
        // fragment consumed the press; otherwise the fragment is removed.
        f = (FragmentBase) fm.findFragmentById(R.id.work_alarm_container);
        if (f != null) {
            if (f.handlesBackPress()) return;
            removeFragment(f);
            return;
        }

        f = (FragmentBase) fm.findFragmentById(R.id.work_dialog_container);
        if (f != null) {
            if (f.handlesBackPress()) return;
            removeFragment(f);
            return;
        }

        f = (FragmentBase) fm.findFragmentById(R.id.work_info_fragment_container);
        if (f != null) {
            if (f.handlesBackPress()) return;
            removeFragment(f);
            return;
        }

        f = (FragmentBase) fm.findFragmentById(R.id.work_extra_fragment_container);
        if (f != null) {
            if (f.handlesBackPress()) return;
            removeFragment(f);
            return;
        }

        // Any top screen other than home returns to home instead of being removed, so the top
        // container is never left empty by a back press.
        f = (FragmentBase) fm.findFragmentById(R.id.work_top_fragment_container);
        if (f != null && !(f instanceof FragmentHome)) {
            if (f.handlesBackPress()) return;
            showHome();
            return;
        }

        // переход домой
        if ((App.instance.getCurrentTime() - lastBackPressTime) < 5000) {
            // Reached on home within 5000 ms of the recorded press: with a press recorded at 10000
            // ms, a second at 13000 ms gives 3000 < 5000, so ActivityDummy starts and then the
            // home launcher.
            Intent intent = new Intent(this, ActivityDummy.class);
            startActivity(intent);

            Intent startMain = new Intent();
            startMain.setAction(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
        } else {
            // The first press on home only records its time; the activity stays.
            lastBackPressTime = App.instance.getCurrentTime();
        }
    }

    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated e) {
        // Plan activation always asks the server for tariffs again.
        WSMethodOrdersGetTariffs.request();
    }

    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansDeactivated e) {
        // Resets the last status, so the next status 1 or 8 requests tariffs again, and plays the
        // tariff-close sound.
        lastDriverState = -2;
        ServiceLocator.getSoundPlayer().playSound(SoundPlayer.SOUND_CLOSE_TARIFF, false);
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged e) {
        // Tariffs are requested only when the status changes into 1 or 8. A repeated status falls
        // through to the last branch, which records the current status. With three status-1
        // events in a row, only the first requests tariffs.
        if (ServiceLocator.getAppState().shiftStatus == -1) {
            // Status -1 is stored as it is, so a later 1 or 8 counts as a change.
            lastDriverState = -1;
        } else if (ServiceLocator.getAppState().shiftStatus == 1 && lastDriverState != 1) {
            lastDriverState = 1;
            WSMethodOrdersGetTariffs.request();
        } else if (ServiceLocator.getAppState().shiftStatus == 8 && lastDriverState != 8) {
            lastDriverState = 8;
            WSMethodOrdersGetTariffs.request();
        } else {
            lastDriverState = ServiceLocator.getAppState().shiftStatus;
        }
    }

    private void requestOverlayPermission() {
        // Asked only on M and later when the overlay is not yet allowed; request code 1 is not 14,
        // so the result is forwarded to the top fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1);
        }
    }

    private void requestLocationAndStoragePermissions() {
        // Request code 2 and this permission order are what onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                2);
    }


    /**
     * On M and later it opens the overlay settings again (this time without waiting for a result)
     * and, if the app is not exempt, the battery optimization exemption request; a failure to
     * start that screen is caught and printed.
     */
    private void requestBatteryOptimizationExemption() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intentOverlay = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intentOverlay);
            }

            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                try {
                    Intent intentBattery = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:" + getPackageName()));
                    startActivity(intentBattery);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showPermissionSnackbar(String subMessage, String openSubMessage, final int requestCode) {
        // LENGTH_INDEFINITE keeps the message until the action or another dismissal; five lines
        // let long permission texts show in full.
        Snackbar snackbar = Snackbar.make(bodyApp, subMessage, Snackbar.LENGTH_INDEFINITE);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        // The listener receives the same request code that the settings action uses.
        snackbar.addCallback(new SnackbarDismissListener(this, requestCode));
        snackbar.setAction(getString(R.string.name_item_menu_setting), v -> onPermissionSnackbarAction(openSubMessage, requestCode, snackbar, v)).show();
    }

    private void onPermissionSnackbarAction(String openSubMessage, int requestCode, Snackbar snackbar, View v) {
        // The toast names the permission by its title string before the settings screen opens.
        Toast.makeText(ActivityWork.this, String.format(getString(R.string.snackbar_alert), openSubMessage), Toast.LENGTH_LONG).show();
        openAppSettings(requestCode);
        snackbar.dismiss();
    }

    private void openAppSettings(int requestCode) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        // Started for a result so that returning with code 14 re-requests the permissions.
        startActivityForResult(intent, requestCode);
    }

    private void initMapIfAvailable() {

        // карта
        if (AppConstants.mapProviders != null && AppConstants.mapProviders.length != 0) {
            for (String name : AppConstants.mapProviders) {
                if ("Google".equals(name)) {
                    App.instance.getHandler().postDelayed(this::addMapFragment, 500);
                }
            }
        }
    }


    private void addMapFragment() {
        // Checked because the add runs after a delay; commitAllowingStateLoss lets it run even
        // after the state was saved.
        if (!isFinishing()) {
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment).commitAllowingStateLoss();
            mapFragment.getMapAsync(ActivityWork::onMapReady);
        }
    }

    private static void onMapReady(GoogleMap map) {

    }

    /**
     * Takes the given intent or, for null, the activity's own intent; returns true only for
     * kindIntent 1, 2 or 3, so showHomeFragment knows that a news screen or news request has taken
     * over. For example kindIntent 3 opens push news with selector 1 and returns true, while -1
     * returns false.
     */
    private boolean handleIntentExtras(Intent receivedIntent) {

        Intent intent;
        if (receivedIntent == null) {
            intent = getIntent();
        } else {
            intent = receivedIntent;
        }
        if (intent == null) return false;

        final int PUSH_SHOW_NEWS = 1;
        final int PUSH_SHOW_NEWS_FROM_API = 2;
        final int PUSH_SHOW_NEWS_FROM_FB = 3;

        // A pending news update is requested whatever the kind of the intent.
        if (App.instance.needNewsUpdate) {
            requestCarFleetNews();
        }
        switch (intent.getIntExtra("kindIntent", -1)) {
            case PUSH_SHOW_NEWS:
            case PUSH_SHOW_NEWS_FROM_FB:
                showPushNews(1);
                return true;
            case PUSH_SHOW_NEWS_FROM_API:
                requestCarFleetNews();
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs once the permissions are settled; while paid is still false it also sets night mode,
     * builds the drawer and home screen and requests news, and it sets paid true at the end, so
     * later calls skip those steps.
     */
    private void performStartupChecks() {
        requestBatteryOptimizationExemption();
        if (!ServiceLocator.getAppState().paid) {
            App.instance.initNightMode();
        }

        // intent
        Intent intent = getIntent();
        // Startup intents carrying one of these actions go through the same routing as
        // onNewIntent; "showPushInfo" and "SHOW_RADAR_ORDER" reach its last branch if an orderId
        // is present.
        if ((intent != null)
                && (intent.getAction() != null) &&
                (intent.getAction().equals("SHOW_OFFER_ORDER")
                        || intent.getAction().equals("showPushInfo")
                        || intent.getAction().equals("SHOW_RADAR_ORDER")
                        || intent.getAction().equals("ACTION_SHOW_ORDER_STATUS_RESERVED"))) {
            onNewIntent(intent);
        }

        if (!ServiceLocator.getAppState().paid) {
            initNavigationDrawer();
            showHomeFragment(false);
        }

        if (!ServiceLocator.getAppState().paid) {
            requestCarFleetNews();
        }

        ServiceLocator.getAppState().paid = true;
    }

    /**
     * The container is made visible before the fragment is placed in it; hideNewsFragment reverses
     * both steps.
     */
    public void showNewsFragment() {
        if (isFinishing()) return;
        contNewNews.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.work_new_news_fragment_container, FragmentNewNews.newInstance()).commitAllowingStateLoss();
    }

    public void hideNewsFragment() {
        if (isFinishing()) return;
        contNewNews.setVisibility(View.GONE);
        FragmentBase f = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.work_new_news_fragment_container);
        if (f != null) removeFragment(f);
    }

    @Subscribe
    public void onBusUpdateNews(BusUpdateNews e) {
        requestCarFleetNews();
    }

    private void requestCarFleetNews() {
        // Nothing is requested unless App.needNewsUpdate is set; onBusWSCarFleetNews clears it.
        if (App.instance.needNewsUpdate) WSCarFleetNews.request(50);
    }

    @Subscribe
    public void onBusWSCarFleetNews(BusWSCarFleetNews e) {

        if (isFinishing()) return;
        // The flag is cleared before the data is applied, so a repeated result event is ignored.
        if (!App.instance.needNewsUpdate) return;
        App.instance.needNewsUpdate = false;
        ArrayList<WS_Article> serverNews = e.result;
        // An empty or null server list wipes all stored articles and shows nothing.
        if (serverNews == null || serverNews.size() == 0) {
            App.instance.getDatabase().clearArticles();
            return;
        }
        ArrayList<Long> serverIds = new ArrayList<>();
        // Syncs the local table with the server list: new ids are inserted, and stored articles
        // whose content, title or date differ are replaced. For example server {5, 7} against
        // local {5, 9}, with 5 unchanged, inserts 7 and later deletes 9.
        for (WS_Article news: serverNews) {
            serverIds.add(news.articleId);
            if (App.instance.getDatabase().getArticleCount(news.articleId) == 0) {
                App.instance.getDatabase().insertArticle(news);
            } else {
                WS_Article oldNews = App.instance.getDatabase().getArticle(news.articleId);
                boolean equal = oldNews.content.equals(news.content) && oldNews.title.equals(news.title) && oldNews.date.equals(news.date);
                if (!equal) {
                    App.instance.getDatabase().deleteArticle(news.articleId);
                    App.instance.getDatabase().insertArticle(news);
                }
            }
        }
        ArrayList<WS_Article> localNews = App.instance.getDatabase().getArticles();
        if (localNews == null) return;
        // Local articles absent from the server list are deleted.
        for (WS_Article news: localNews) {
            if (!serverIds.contains(news.articleId)) App.instance.getDatabase().deleteArticle(news.articleId);
        }
        // The news screen opens only while some stored article counts as new.
        if (App.instance.getDatabase().getNewArticleCount() == 0) return;

        showNewsFragment();
    }

    /**
     * Puts the calls drawer fragment into the right drawer, then hides the drawer and locks it
     * closed; openRMenu is the only place that shows and opens it.
     */
    private void initNavigationDrawer() {

        if (isFinishing()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentCallsDrawer fragmentCallsDrawer = FragmentCallsDrawer.newInstance();
        FragmentTransaction fTrans = fragmentManager.beginTransaction();
        fTrans.replace(R.id.work_option_drawer_container, fragmentCallsDrawer);
        workNavigationDrawerContainer.setVisibility(View.GONE);
        workDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, workNavigationDrawerContainer);
        fTrans.commitAllowingStateLoss();
    }

    @Subscribe
    public void onBusInitThemeAuto(BusInitThemeAuto e) {
        // The theme switch recreates the activity, so it is skipped while an order is on trip.
        if (isTaximeterActive()) return;
        if (ServiceLocator.getPreferencesStore().autoSwitchTheme()) recreate();
    }

    private void showWorkMenu() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.work_menu_fragment_container);
        // Replaced only when another fragment (or none) is there, so repeated onResume calls keep
        // the existing menu and its state.
        if (!(f instanceof FragmentWorkMenu))
            getSupportFragmentManager().beginTransaction().replace(R.id.work_menu_fragment_container, FragmentWorkMenu.newInstance())
                    .commitAllowingStateLoss();
    }

    @Subscribe
    public void openLMenu(BusOnHamburgerPressed e) {
        if (isFinishing()) return;
        // The container fades in only from alpha 0; hideWorkMenu hides the fragment but leaves the
        // container's alpha as it is.
        if (workMenuFragmentContainer.getAlpha() == 0) {
            workMenuFragmentContainer.setVisibility(View.VISIBLE);
            ViewCompat.animate(workMenuFragmentContainer)
                    .alpha(1.0f)
                    .setDuration(300);
        }
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.work_menu_fragment_container);
        // With no menu fragment a new one is added; an existing hidden one is shown again.
        if (!(f instanceof FragmentWorkMenu)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_menu_fragment_container, FragmentWorkMenu.newInstance())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        } else if (f != null && f.isHidden()) {
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).show(f).commitAllowingStateLoss();
        }
    }

    public void hideWorkMenu() {
        if (isFinishing()) return;
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.work_menu_fragment_container);
        // Hides rather than removes the fragment, so openLMenu can show the same instance again.
        if ((f instanceof FragmentWorkMenu) && !f.isHidden()) {
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).hide(f).commitAllowingStateLoss();
        }
    }

    public void closeRightDrawer() {
        workDrawerLayout.closeDrawer(Gravity.END);
    }

    @Subscribe
    public void openRMenu(BusOnOptionButtonPressed e) {
        // The drawer stays locked against swiping; the button shows and opens it.
        workNavigationDrawerContainer.setVisibility(View.VISIBLE);
        workDrawerLayout.openDrawer(Gravity.END);
    }

    public void openSettingsFragment() {
        showTopFragment(FragmentSettings.newInstance());
    }

    public void showHomeFragment(boolean onlyWorkTaximeter) {

        // A news intent takes precedence, and home is then not shown at all.
        if (handleIntentExtras(null)) return;
        // The stored push dialog is considered only once and never during a trip.
        if (initialScreenPending && !isTaximeterActive()) {
            boolean hasPush;
            // The count is read while holding the database object's lock.
            synchronized (App.instance.getDatabase()) {
                hasPush = (App.instance.getDatabase().getPushCount() != 0);
            }
            if (hasPush) {
                showDialogFragment(FragmentModelObjPushNews.newInstance(App.instance.getDatabase().getLastPush()));
            }

            initialScreenPending = false;
        }
        // After home is placed, the first offered order, if any, is opened on top of it.
        showTopFragment(FragmentHome.newInstance(onlyWorkTaximeter));

        long orderId = getFirstOrderId();
        if (orderId > 0)
            showOrderById(orderId);
    }

    /**
     * Returns -1 when the store is missing or has no offered orders, which showHomeFragment treats
     * as no order.
     */
    private long getFirstOrderId() {

        OrderStore orderStore = ServiceLocator.getAppState().orders;
        if (orderStore == null || orderStore.getOfferedOrders().size() == 0) return -1;
        Order order = orderStore.getOfferedOrders().get(0);
        return order.orderId;
    }

    /**
     * Treated as no trip when the order store is null.
     */
    private boolean isTaximeterActive() {
        OrderStore orderStore = ServiceLocator.getAppState().orders;
        return (orderStore != null && orderStore.hasOrderOnTrip());
    }

    @Subscribe
    public void onBusCloseApp(BusCloseApp e) {
        exitApp();
    }

    public void showHomeSetWork() {
        showTopFragment(FragmentHome.newInstance("setWork"));
    }

    public void showRadar() {
        showTopFragment(FragmentRadar.newInstance());
    }

    public void showMoneyTransferFinish() {
        showTopFragment(FragmentTransferMoneyFinish.newInstance());
    }

    public void showTransferStepTwo(String recipientName, long callSign, Float amount, String transferId) {
        // amount is unboxed here, so it must not be null.
        showTopFragment(FragmentTransferMoneyStepTwo.newInstance(recipientName, callSign, amount.floatValue(), transferId));
    }

    public void showTransferErrorBalance(float amount, float balance, long callSign) {
        showTopFragment(FragmentTransferMoneyErrorBalanse.newInstance(amount, balance, callSign));
    }

    public void showRadarEditor(int kind) {
        showTopFragment(FragmentRadarEditor.newInstance(kind));
    }

    public void showSupport() {
        // With no support URL configured the built-in support screen is used; otherwise the URL
        // opens in whatever app handles ACTION_VIEW.
        if (AppConstants.supportUrl == null) {
            showTopFragment(FragmentSupport.newInstance());
        } else {
            String url = AppConstants.supportUrl;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    public void showTransferStepOne(float amount, long callSign) {
        showTopFragment(FragmentTransferMoneyStepOne.newInstance(amount, callSign));
    }

    public void showOptions() {
        showTopFragment(FragmentOptions.newInstance());
    }

    public void showTariffsList(int menu) {
        showTopFragment(FragmentTariffsList.newInstance(menu));
    }

    public void showEditTariff(int menu, String tarifName) {
        showTopFragment(FragmentEditTariff.newInstance(menu, tarifName));
    }

    /**
     * Leaves the plan screens for home, which shows the driver's state after a plan or shift change,
     * except while on shift without an active plan: the forced choice of a plan stays.
     */
    public void refreshDriverState() {
        DriverState state = ServiceLocator.getAppState();
        // For example a driver on shift (status not -1) with no activation info stays on the plan
        // screens; off shift (-1), or with a plan active, they go home.
        if (state.shiftStatus != -1 && state.activationInfo == null)
            return;
        showHome();
    }

    public void showRequestError() {
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_LONG).show();
    }

    public void showNoActivePlan() {
        Toast.makeText(this, R.string.no_active_plan, Toast.LENGTH_LONG).show();
    }

    public void showOrdersTabs(int tab) {
        // The menu is hidden first so that the list is not covered by it.
        hideWorkMenu();
        showTopFragment(FragmentOrdersTabs.newInstance(tab));
    }

    @Subscribe
    public void onBusOnLogOut(BusOnLogOut e) {
        // A log-out event only shows a dismissable message; the session and screen are left as
        // they are.
        new AlertDialog.Builder(this, R.style.V3OrderDialog).setMessage(getString(R.string.error_stop_message))
                .setCancelable(true).setPositiveButton(R.string.ok, null).setTitle(getString(R.string.error_stop)).create().show();
    }

    @Subscribe
    public void onBusOrderForNavi(BusOrderForNavi e) {
        // Any navigator id other than "xxx" offers the navigator dialog; "xxx" opens the order
        // inside the app. getNaviAppId must not return null here.
        if (!ServiceLocator.getPreferencesStore().getNaviAppId().equals("xxx"))
            NaviHelper.showNaviDialog(e.item, this);
        else
            showOrderById(e.item.orderId);
    }

    @Subscribe
    public void onBusOnBackPressed(BusOnBackPressed e) {
        onBackPressed();
    }


    private void checkGpsStatus() {
        // Called on every top screen change, so the GPS alarm reappears on each navigation while
        // GPS is off.
        if (!DeviceInfo.isGpsEnabled())
            showAlarmFragment(FragmentGPSStatus.newInstance());
    }


    /**
     * Switching the top screen also removes the extra and info fragments, but the dialog and alarm
     * containers keep theirs.
     */
    private void showTopFragment(Fragment fragment) {
        if (isFinishing()) return;
        checkGpsStatus();

        clearExtraFragment();

        clearInfoFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.work_top_fragment_container, fragment).commitAllowingStateLoss();
    }

    public void showInfoFragment(Fragment fragment) {
        if (isFinishing()) return;
        // Showing an info fragment removes the extra one, so an info screen is never left under a
        // stale extra screen.
        clearExtraFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.work_info_fragment_container, fragment).commitAllowingStateLoss();
    }

    public void showExtraFragment(Fragment fragment) {
        if (isFinishing()) return;
        // Unlike the other show methods, it clears no container.
        getSupportFragmentManager().beginTransaction().replace(R.id.work_extra_fragment_container, fragment).commitAllowingStateLoss();
    }

    public void showExtraProgress() {
        // Making the overlay clickable stops touches reaching the views beneath while it fades in
        // over 500 ms; hideExtraProgress undoes both.
        workExtraProgress.setClickable(true);
        workExtraProgress.animate().alpha(1.0f).setDuration(500).start();
    }

    public void clearInfoFragment() {
        if (isFinishing()) return;
        FragmentBase f = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        // removeFragment ignores null, so an empty container is fine.
        removeFragment(f);
    }

    public void clearExtraFragment() {
        if (isFinishing()) return;
        // The progress overlay belongs to the extra layer and is hidden with it.
        hideExtraProgress();
        FragmentBase f = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container);
        removeFragment(f);
    }

    public void hideExtraProgress() {
        // Alpha is set straight to 0 and the animation cleared, so the overlay vanishes without
        // fading.
        workExtraProgress.setClickable(false);
        workExtraProgress.clearAnimation();
        workExtraProgress.setAlpha(0.0f);
    }

    public boolean showOrderById(long orderId) {
        // Shows the order with notFragment false; showOrder may still turn the flag on.
        return showOrder(orderId, false);
    }

    public boolean showOrder(long orderId, boolean notFragment) {
        // Returns false for an order missing from the store; callers use this to fall back to a
        // list.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return false;

        hideWorkMenu();
        // A navigator id other than "xxx" forces the notFragment path.
        if (!ServiceLocator.getPreferencesStore().getNaviAppId().equals("xxx"))
            notFragment = true;

        // Status 1 or 7 opens order info. Status 4 opens FragmentTaximetr on the notFragment path
        // and FragmentTaximetrHive otherwise; for example status 4 with navigator "xxx" and
        // notFragment false opens FragmentTaximetrHive.
        switch (order.status) {
            case 1:
            case 7:
                showInfoFragment(FragmentOrderInfo.newInstance(orderId, false));
                return true;
            case 4:
                if (notFragment)
                    showTaximetr(orderId);
                else
                    showInfoFragment(FragmentTaximetrHive.newInstance(orderId));
                return true;
        }

        // For status 2, an offered order with status 4 is shown instead if one exists; in every
        // other case FragmentOrderWork or FragmentTaximetrHive opens, chosen by notFragment.
        if (showActiveOrderOnTrip() && (order.status == 2)) return true;

        if (notFragment) {
            showInfoFragment(FragmentOrderWork.newInstance(orderId));
        } else {
            showInfoFragment(FragmentTaximetrHive.newInstance(orderId));
        }
        return true;
    }

    private boolean showActiveOrderOnTrip() {
        // Only the first offered order with status 4 is shown; the navigator id picks the same
        // fragment as in showOrder.
        for (Order order : ServiceLocator.getAppState().orders.getOfferedOrders()) {
            String appToLaunch = ServiceLocator.getPreferencesStore().getNaviAppId();
            if (order.status == 4) {
                if (!appToLaunch.equals("xxx"))
                    showTaximetr(order.orderId);
                else
                    showInfoFragment(FragmentTaximetrHive.newInstance(order.orderId));

                return true;
            }
        }
        return false;
    }

    public void showLateArrival(long orderId) {
        showInfoFragment(FragmentOrderLateArrival.newInstance(orderId));
    }


    /**
     * Only removes the current dialog fragment, if one is present.
     */
    public void showDialogOrNothing() {
        if (isFinishing()) return;
        FragmentBase f = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.work_dialog_container);
        if (f == null) return;
        removeFragment(f);
    }

    public void showDialogFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.work_dialog_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Returns 0 for an empty info container, 2 for FragmentOrderWork and 1 for any other fragment.
     */
    private int getInfoFragmentKind() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        if (f == null)
            return 0;
        return (f instanceof FragmentOrderWork) ? 2 : 1;
    }

    public void showOrderOffer(long orderId) {
        // An unknown order id shows nothing.
        Order order = ServiceLocator.getAppState().orders.findById(orderId);
        if (order == null) return;

        //если выбрано левое меню то закрываем его
        hideWorkMenu();

        boolean isTaximetrVisible;
        boolean isOrderWorkFinishVisible;
        FragmentBase topFragment = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
        FragmentBase infoFragment = (FragmentBase) getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);

        // если показан FragmentOrderWorkFinish, то предложение показываем в диалоговом окошке
        if (infoFragment instanceof FragmentOrderWorkFinish && infoFragment.isVisible()) {
            // While the finish screen is visible, the offer goes to the dialog container so the
            // finish screen stays in place.
            showDialogFragment(FragmentExtraOrderOfferPopup.newInstance(orderId, false));
            return;
        }

        // Only an order that has an offer id may open as the full extra screen.
        boolean isActiveTaximetr = order.hasOfferId();

        // FragmentOrderWork is looked for in the top container and FragmentOrderInfo in the info
        // container; either one visible sends the offer to the popup.
        if (topFragment != null && topFragment instanceof FragmentOrderWork && topFragment.isVisible())
            isTaximetrVisible = true;
        else
            isTaximetrVisible = false;

        if (infoFragment != null && infoFragment instanceof FragmentOrderInfo && infoFragment.isVisible())
            isOrderWorkFinishVisible = true;
        else
            isOrderWorkFinishVisible = false;


        boolean taximeterVisible = isTaximetrVisible || isOrderWorkFinishVisible;

        // The offer opens as an extra FragmentOrderInfo only when the order has an offer id
        // and neither FragmentOrderWork (top) nor FragmentOrderInfo (info) is visible. Every other
        // case shows the popup.
        if (isActiveTaximetr && !taximeterVisible) {
            showExtraFragment(FragmentOrderInfo.newInstance(orderId, false));
        } else if (taximeterVisible) {
            showDialogFragment(FragmentExtraOrderOfferPopup.newInstance(orderId, false));
        } else {
            showDialogFragment(FragmentExtraOrderOfferPopup.newInstance(orderId, false));
        }
    }

    @Subscribe
    public void onBusFakeGPS(BusFakeGPS e) {
        if (isFinishing()) return;
        // Skipped while finishing, since a dialog transaction there would have no screen to show
        // on.
        showDialogFragment(FragmentFakeGPS.newInstance());
    }

    public void showTaximetr(long orderId) {
        showInfoFragment(FragmentTaximetr.newInstance(orderId));
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult e) {
        // Only a "complete" result changes anything: calculators are cleared and the order, if
        // still stored, gets status 2.
        if ("complete".equals(e.ignored)) {
            CalculatorRegistry.getInstance().clear();
            if (ServiceLocator.getAppState().orders.findById(e.orderId) != null)
                ServiceLocator.getAppState().orders.findById(e.orderId).status = 2;

            List<Order> orders = ServiceLocator.getAppState().orders.getOfferedOrders();
            // The first offered order decides the next screen: status 2 opens its info, any other
            // status opens orders tab 3, and an empty list opens tab 1.
            if (orders.size() != 0) {
                Order order = orders.get(0);
                if (order.status == 2) {
                    showInfoFragment(FragmentOrderInfo.newInstance(order.orderId, false));
                } else {
                    showOrdersTabs(3);
                }
            } else {
                showOrdersTabs(1);
            }
        }
    }

    /**
     * Always returns true after opening the finish screen with both tariff states.
     */
    public boolean showOrderFinish(long orderId, TariffState state2, TariffState state1) {
        showInfoFragment(FragmentOrderWorkFinish.newInstance(orderId, state2, state1));
        return true;
    }

    public void showFinishOrderEdit(String amount, String summ, Boolean flag) {
        // Opened in the extra container, which onBackPressed clears first without asking the
        // fragment.
        showExtraFragment(FragmentFinishOrderEdit.newInstance(amount, summ, flag));
    }

    public void showValidateOrder(long orderId, boolean flag) {
        showInfoFragment(FragmentValidateOrderComplect.newInstance(orderId, flag));
    }

    @Subscribe
    public void onBusRecreate(BusRecreate e) {
        recreate();
    }

    @Subscribe
    public void onBusShowToast(BusShowToast e) {
        Toast.makeText(this, e.text, Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onBusHideProgress(BusHideProgress e) {
        hideProgress();
    }

    @Subscribe
    public void onBusWishShowOrder(BusWishShowOrder e) {
        // Routed through showOrderById, so the navigator preference and status rules apply.
        showOrderById(e.orderId);
    }

    @Subscribe
    public void onBusRestartWsSession(BusRestartWsSession e) {
        if (isFinishing()) return;
        // The session request is posted 5000 ms later, unless the activity is already finishing.
        App.instance.getHandler().postDelayed(WSSessionAuth2::request, 5000);
    }

    @Subscribe
    public void on(BusWishShowOrderList e) {
        // The order list is skipped while FragmentOrderWork occupies the info container.
        if (getInfoFragmentKind() != 2) showOrdersTabs(e.orderType);
    }

    @Subscribe
    public void onBusShowProgress(BusShowProgress e) {
        showProgress();
    }

    public void showProgress() {
        progressFrame.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // progressFrame is null until ButterKnife binds it, and onBackPressed calls this first
        // thing.
        if (progressFrame != null) progressFrame.setVisibility(View.GONE);
    }

    public void removeFragment(FragmentBase f) {
        if (f != null) {
            // commitAllowingStateLoss lets removals run even after the state has been saved.
            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    @Subscribe
    public void onBusErrorFatal(BusErrorFatal e) {
        // A fatal error clears the session and swaps this screen for ActivityDummy.
        Toast.makeText(this, R.string.error_fatal_message, Toast.LENGTH_LONG).show();
        App.instance.clearSession();
        Intent intent = new Intent(this, ActivityDummy.class);
        startActivity(intent);
        finish();
    }

    public void exitApp() {

        // Exit is refused while an order is on trip.
        if (isTaximeterActive()) {
            Toast.makeText(this, R.string.error_exit_app_teximetr, Toast.LENGTH_LONG).show();
            return;
        }

        // activationInfo and exiting are set before the service restart and finish, so the onPause
        // caused by finishing reports no event.
        ServiceLocator.getAppState().activationInfo = null;
        exiting = true;

        startEmptyService("home");

        Intent intent = new Intent(this, ActivityDummy.class);
        startActivity(intent);
        finish();

        App.instance.clearSession();

        // сбрасываем ссылки InputMethodManager на view через рефлексию
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clears the input manager's references to views of this activity through its non-public
        // fields and finishInputLocked; any missing member or access failure is caught and
        // printed, so exit goes on.
        try {
            final String fieldName = "mNextServedView";
            Field nextServedField = imm.getClass().getDeclaredField(fieldName);
            nextServedField.setAccessible(true);
            nextServedField.set(imm, null);
            final String fieldNameServed = "mServedView";
            Field servedField = imm.getClass().getDeclaredField(fieldNameServed);
            servedField.setAccessible(true);
            servedField.set(imm, null);
            final String methodName = "finishInputLocked";
            Method finishInputLockedMethod = imm.getClass().getDeclaredMethod(methodName);
            finishInputLockedMethod.setAccessible(true);
            finishInputLockedMethod.invoke(imm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void restartToStart() {
        // The session is cleared before the start screen is launched.
        App.instance.clearSession();
        finish();
        startActivity(new Intent(this, ActivityStart.class));
    }

    private void showAlarmFragment(Fragment fragment) {
        // Alarm fragments are checked right after the finish edit screen in onBackPressed, ahead
        // of the dialog, info and extra containers.
        getSupportFragmentManager().beginTransaction().replace(R.id.work_alarm_container, fragment).commitAllowingStateLoss();
    }

    private void showAlarmConfirmation(long orderId) {
        showAlarmFragment(FragmentOrderAlarmConfirmation.newInstance(orderId));
    }

    @Subscribe
    public void onDiasabledStopList(DiasabledStopList e) {
        // The block screen appears only when App.blockedApps has been set.
        if (App.instance.blockedApps != null) {
            showAlarmFragment(FragmentBlockObjectInfo.newInstance());
        }
    }


    private void deleteTempFile() {
        // The downloaded APK at VersionChecker's path is deleted if it exists; the result of
        // delete is ignored.
        String apkPath = VersionChecker.getApkPath();
        if (apkPath == null) return;
        File f = new File(apkPath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Service start with the floating window turned off; startEmptyServiceWindow sends the same
     * extras with it turned on.
     */
    private void startEmptyService(String id) {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", false);
        intent.putExtra("appIdParent", id);
        startService(intent);
    }

    private void startEmptyServiceWindow(String id) {
        Intent intent = new Intent(this, EmptyService.class);
        intent.putExtra("enabledWindowTaximetr", true);
        intent.putExtra("appIdParent", id);
        startService(intent);
    }

    private void sendWorkEvent(String name, int code) {

        Long activeOrderId = ServiceLocator.getAppState().orders.getActiveOrderId();
        // Nothing is sent without an active order or during exitApp.
        if ((activeOrderId != null) && (!exiting)) {
            ServiceLocator.getUserSession().sendEvent(activeOrderId, ServiceLocator.getCurrentLocation(), name, code);
        }
    }

    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable e) {
        showAlarmFragment(FragmentNewVersion.newInstance());
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved e) {
        // Only removals on channel 2 that the driver did not request turn off order discharging
        // both locally and on the server, then play sound 5 and show the cancel alert.
        if ((e.channel == 2) && !e.finishRequested) {
            ServiceLocator.getPreferencesStore().setOrdersDischarging(false);
            WSMethodOrdersDischarging.request(false);
            ServiceLocator.getSoundPlayer().playSound(5, false);
            ActivityAlarmAlertStatus.start(App.instance, 0, getString(R.string.order_was_canceled));
        }
    }

    @Subscribe
    public void onBusPreorderTimeChanged(BusPreorderTimeChanged e) {
        // Uses the same sound and alert window as a cancelled order, with the time-changed text.
        ServiceLocator.getSoundPlayer().playSound(5, false);
        ActivityAlarmAlertStatus.start(App.instance, 0, getString(R.string.time_was_changed));
    }

    // region МЕНЮ КОШЕЛЬКА

    public void showMoney() {
        // The wallet screens replace the top screen, so each one also clears the extra and info
        // containers.
        showTopFragment(FragmentMoney.newInstance());
    }

    public void showPayments() {
        showTopFragment(FragmentPayments.newInstance());
    }

    public void showQiwiSelectPhone(WSPaymentGetCredentials.Payments payments) {
        showTopFragment(FragmentPayQiwiSelectPhone.newInstance(payments));
    }

    public void showQiwiSetMoney(String phone, long sum, ArrayList<String> tagList) {
        showTopFragment(FPayQiwiSetMoney.newInstance(phone, sum, tagList));
    }

    public void showQiwiSuccess(String amount, String comment) {
        showTopFragment(FragmentPayQiwiSuccess.newInstance(amount, comment));
    }

    /**
     * Back from the payment methods and the end of a transfer both return to the balance.
     */
    public void closePayments() {
        showMoney();
    }

    public void closeTransfer() {
        // Like closePayments, ending a transfer returns to the balance screen.
        showMoney();
    }

    // endregion

    public void showStandSelect() {
        // Opened in the extra container, so a top screen change or back press removes it.
        showExtraFragment(FragmentStandSelect.newInstance());
    }

    public void showPayCard() {
        showTopFragment(FragmentPayCard.newInstance());
    }

    public void showConfirmBonus(BigDecimal cost, BigDecimal addBonus) {
        // Shown in the alarm container, above the dialog, info and extra layers.
        showAlarmFragment(FragmentConfirmBonus.newInstance(cost, addBonus));
    }

    public void finishOrderWorkWithRating(float rating) {
        // The back press first closes the uppermost layer, such as the finish edit screen, before
        // the rating is handed to the finish screen in the info container.
        onBackPressed();

        Fragment f = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        // Nothing is confirmed unless the info container holds FragmentOrderWorkFinish.
        if ((f != null) && (f instanceof FragmentOrderWorkFinish)) {
            FragmentOrderWorkFinish ow = (FragmentOrderWorkFinish) f;
            ow.setRating(rating);
            ow.confirmFinish();
        }
    }

    public boolean hasCarOptions() {
        // Returns false for missing state, no current car, no selected car, or a null or empty
        // option list; true only when all are present.
        DriverState data = ServiceLocator.getAppState();
        if (data == null) return false;
        WS_Car car = data.getCurrentCar();
        if (car == null) return false;
        List<WS_CarOption> options = car.optionList;
        if (options == null || !ServiceLocator.getAppState().hasSelectedCar() || options.size() == 0)
            return false;
        return true;
    }

    public void showUpdateAppDialog() {
        showDialogFragment(FragmentUpdAppDialog.newInstance());
    }

    public void showCrashList() {
        showTopFragment(FragmentCrashList.newInstance());
    }

    @Subscribe
    public void onBusInsertPush(BusInsertPush e) {
        // Each inserted push opens in the dialog container, replacing any dialog shown before.
        showDialogFragment(FragmentModelObjPushNews.newInstance(e.modelObjPushNews));
    }

    @Subscribe
    public void onBusNewNov(BusNewNov e) {
        // Selector 0 here, where news intents use 1.
        showPushNews(0);
    }

    public void showPushNews(int selector) {
        showTopFragment(FragmentPushNews.newInstance(selector));
    }

    public void showHiveInfo() {
        showTopFragment(FragmentHiveInfo.newInstance());
    }

    public void showHome() {
        showTopFragment(FragmentHome.newInstance(false));
    }

    public void showTaximetrWithFlag(long orderId, boolean flag) {
        // Opens the taximeter in the info container through its finish factory, passing the flag
        // on.
        showInfoFragment(FragmentTaximetr.newInstanceFinish(orderId, flag));
    }

}

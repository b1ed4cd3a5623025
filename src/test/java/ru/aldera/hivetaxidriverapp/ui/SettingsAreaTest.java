/*
 * Robolectric tests that drive ActivityWork through the settings, radar template, news and push,
 * info and support, crash box and alert screens, checking what each screen stores and which
 * intents it fires. setUp builds a fresh Dispatcher with one driver and clears three
 * ServiceLocator singletons. start() builds the activity, hands it a granted permission result and
 * waits for connectionState 5. The helpers click views, pick dialog items and wait by idling the
 * main looper in a sleep loop. tearDown closes the Dispatcher and waits for connectionState 0
 * before CoreTestReset runs.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.hivetaxi.driver.salom.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.CoreTestReset;
import ru.aldera.hivetaxidriverapp.OrdersFixture;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DriverSettings;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.network.WSCarUpdate;
import ru.aldera.hivetaxidriverapp.order.radar.OptionGroup;
import ru.aldera.hivetaxidriverapp.services.EmptyService;
import ru.aldera.hivetaxidriverapp.services.MyFirebaseMessagingService;
import ru.aldera.hivetaxidriverapp.ui.crash.ActivityCrashBox;
import ru.aldera.hivetaxidriverapp.ui.crash.FragmentCrashList;
import ru.aldera.hivetaxidriverapp.ui.news.ActivityNews;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentPushNews;
import ru.aldera.hivetaxidriverapp.ui.push.SwipeViewHolder;
import ru.aldera.hivetaxidriverapp.ui.radar.FragmentRadar;
import ru.aldera.hivetaxidriverapp.ui.radar.FragmentRadarEditor;
import ru.aldera.hivetaxidriverapp.ui.window.FragmentGPSStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FragmentUpdAppDialog;
import standin.Dispatcher;

/**
 * Jobs of the screens off the work screen's menu and of the app's alerts: settings,
 * radar templates, news and pushes, info and support, the crash box and the alerts. ActivityWork
 * is launched as ActivityStart launches it and is signed in to the stand-in dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAreaTest {
    /**
     * Created fresh in each setUp and closed in tearDown; tests add orders, articles, APK bytes
     * and stop-list entries to it.
     */
    private Dispatcher dispatcher;
    /**
     * The one driver the app signs in as; tests read back what the app sent for it, such as
     * autoOfferRadius.
     */
    private Dispatcher.Driver driver;
    /**
     * Set by start() and rebuilt by the blocked-app test. fragmentIn, view, click and the settings
     * reopening all read through controller.get(), not through the activity field.
     */
    private ActivityController<ActivityWork> controller;
    /**
     * The activity as first set up; methods called directly on it, such as openSettingsFragment or
     * showRadar, target this instance.
     */
    private ActivityWork activity;

    @Before
    public void setUp() throws Exception {
        dispatcher = new Dispatcher();
        driver = dispatcher.addDriver("79990000002", "21", "Анна", "Смирнова");
        // Hands this Dispatcher and driver to OrdersFixture before any activity is built, so
        // start() signs in against them.
        OrdersFixture.useStandIn(dispatcher, driver);
        // the app's singletons outlive a test here: start each test with a fresh session
        for (String name : new String[]{"wsConnector", "appState", "preferencesStore"}) {
            // getDeclaredField throws NoSuchFieldException if one of these names is missing from
            // ServiceLocator, failing setUp before the test runs; setAccessible lets a private
            // field be written, and set(null, null) clears it because a static field takes no
            // instance.
            Field f = ServiceLocator.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void tearDown() throws Exception {
        // The Dispatcher is closed first so the connector drops back to state 0; CoreTestReset
        // therefore never runs while the connector is still changing state.
        dispatcher.close();
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 0);
        CoreTestReset.reset();
    }

    /**
     * Runs the tasks queued on the main looper, so posted UI work lands before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 1500 times, idling the main looper and sleeping 10 ms each round, for about 15 s
     * plus idle time. Idling inside the loop lets main-thread callbacks posted from other threads
     * run while the test waits. The final assertTrue fails the test if the condition still does
     * not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds ActivityWork with the explicit ActivityWork intent and runs it up to resumed with
     * setup(). It feeds in a granted result for both permissions under request code 2, then blocks
     * until the connector reaches state 5.
     */
    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(ActivityWork.class, new Intent(App.instance, ActivityWork.class)).setup();
        activity = controller.get();
        // No system permission dialog runs here, so the callback is invoked by hand; the two
        // arrays pair each permission with GRANTED by index.
        activity.onRequestPermissionsResult(2,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ServiceLocator.getWsConnector().connectionState == 5);
        // Drops the activity starts made during startup, so that nextStarted() and started() only
        // see the starts a test step causes.
        shadowOf(App.instance).clearNextStartedActivities();
        // the screens here show the app's version
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName()).versionName = "1.0";
    }

    /**
     * Returns the fragment that sits in the container now, or null; the tests test it with
     * instanceof, which is false on null.
     */
    private Fragment fragmentIn(int containerId) {
        return controller.get().getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     * The generic return lets a caller assign straight to the widget type; a wrong type throws
     * ClassCastException at that assignment.
     */
    private <T extends View> T view(int id) {
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the current layout.
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // Idles after the click, so that handlers posting to the main looper finish before the
        // caller asserts.
        view(id).performClick();
        idle();
    }

    /** Picks item i of the latest single-choice dialog and presses the given button. */
    private static void choose(int item, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A negative item skips the tap and keeps the dialog's preselected choice;
        // okWithoutATapKeepsTheCheckedChoice and the ringtone loop rely on this.
        if (item >= 0) shadowOf(dialog).clickOnItem(item);
        dialog.getButton(button).performClick();
        idle();
    }

    private static Intent nextStarted() {
        // Pops the oldest started activity and fails at once if there is none, unlike started(),
        // which waits.
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Waits for the app to start the given activity (a class, or an action) and returns its intent. */
    private static Intent started(Object activity) throws InterruptedException {
        // A one-slot array lets the lambda store the match, since a lambda can only read
        // effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Pops started intents until one matches and discards the ones that do not. A match is
            // an action equal to the argument or, for a Class, a component with the same class
            // name: started(Intent.ACTION_INSTALL_PACKAGE) compares actions, while
            // started(ActivityCrashBox.class) compares component names.
            for (Intent i; found[0] == null && (i = shadowOf(App.instance).getNextStartedActivity()) != null; ) {
                if (activity.equals(i.getAction()) || activity instanceof Class && i.getComponent() != null
                        && i.getComponent().getClassName().equals(((Class<?>) activity).getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void settingsChoicesAreStoredAndReadBackOnReopening() throws Exception {
        start();
        // The store is read right after each choice, which shows the screen writes each change at
        // once rather than when the screen closes.
        DriverSettings store = ServiceLocator.getPreferencesStore();
        activity.openSettingsFragment();
        idle();
        ((SeekBar) view(R.id.settings_text_size)).setProgress(30);
        ((SeekBar) view(R.id.settings_set_soud)).setProgress(40);
        // Progress 30 comes back as a text size of 1.3 and progress 40 as a sound value of 0.4;
        // after reopening, the same values show as "+30%" and "40%".
        assertEquals(1.3f, store.getTextSize(), 0.001f);
        assertEquals(0.4f, store.getSoundValue(), 0.001f);

        click(R.id.settings_maps);
        // Item 1 of the map list is stored as "OSM", and item 0 of the box-order dialog turns the
        // is_show_box_order flag on.
        choose(1, AlertDialog.BUTTON_POSITIVE);
        click(R.id.settings_box_order);
        choose(0, AlertDialog.BUTTON_POSITIVE);
        // One click each leaves pre-orders off and GPS logging on, as the radio buttons confirm
        // after reopening.
        click(R.id.settings_enabled_pre_order);
        click(R.id.settings_enabled_log_gps);
        assertEquals("OSM", store.getSelectedMap());
        assertTrue(store.getFlag("is_show_box_order"));
        assertFalse(store.getBooleanSetting("enabled_pre_order"));
        assertTrue(store.isGpsPointValid(null));

        // the seven ringtone rows: "default" stores -1 for each key
        int[] rows = {R.id.settings_new_order, R.id.settings_pre_order, R.id.settings_set_auto, R.id.settings_this_order,
                R.id.settings_push, R.id.settings_news, R.id.settings_close_tariff};
        // keys[i] is the store key of rows[i]. Each key is primed with 5, so reading -1 after the
        // negative button proves the dialog wrote it.
        String[] keys = {"got_new_order", "pre_order", "order_offer1", "order_offer2", "push_sound", "news_sound", "close_tariff_sound"};
        for (int i = 0; i < rows.length; i++) {
            store.putIntSetting(keys[i], 5);
            click(rows[i]);
            // The negative button with no item tapped is the choice that stores -1.
            choose(-1, AlertDialog.BUTTON_NEGATIVE);
            assertEquals(-1, store.getIntSetting(keys[i]));
        }

        click(R.id.settings_navi_system);
        // The navigator picker is a plain dialog with a row container rather than an AlertDialog
        // list, so its rows are clicked as children. Child 1 ends up stored as navi app id "xxx"
        // and is shown as navilist entry 11.
        ViewGroup navis = (ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.navi_list_item);
        // installed first: the device map and "no navigator" count as installed
        navis.getChildAt(1).performClick();
        idle();

        click(R.id.settings_night_mode);
        // Theme item 1 stores theme mode 1 and also turns isAutoScreen off.
        choose(1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, store.getThemeMode());
        assertFalse(store.isAutoScreen());

        // reopened (the theme recreated the activity): every row reads the stored choice back
        controller.get().openSettingsFragment();
        idle();
        assertEquals("+30%", text(R.id.value_seek_bar));
        assertEquals("40%", text(R.id.value_seek_bar_set_soud));
        assertEquals("OSM", text(R.id.settings_maps_value));
        assertFalse(((RadioButton) view(R.id.settings_radio_button_enabled_pre_order)).isChecked());
        assertTrue(((RadioButton) view(R.id.settings_radio_button_log_gps)).isChecked());
        // Only the push row is read back; after the loop it shows the default_settings label,
        // which stands for the stored -1.
        assertEquals(App.instance.getString(R.string.default_settings), text(R.id.settings_push_sound));
        assertEquals(App.instance.getResources().getStringArray(R.array.arrTheme)[1], text(R.id.settings_text_night_mode));
        assertEquals("xxx", store.getNaviAppId());
        assertEquals(App.instance.getResources().getStringArray(R.array.navilist)[11], text(R.id.settings_navi_value));
    }

    @Test
    public void okWithoutATapKeepsTheCheckedChoice() throws Exception {
        start();
        DriverSettings store = ServiceLocator.getPreferencesStore();
        // Non-default values are stored before the screen opens, so each dialog preselects them;
        // pressing OK with no tap must then store them unchanged.
        store.putStringSetting("selected_map", "OSM");
        store.putBooleanSetting("is_show_box_order", true);
        store.setLocaleConfig("en");
        activity.openSettingsFragment();
        idle();

        click(R.id.settings_maps);
        choose(-1, AlertDialog.BUTTON_POSITIVE);
        click(R.id.settings_box_order);
        choose(-1, AlertDialog.BUTTON_POSITIVE);
        click(R.id.settings_locale);
        choose(-1, AlertDialog.BUTTON_POSITIVE);
        assertEquals("OSM", store.getSelectedMap());
        assertTrue(store.getFlag("is_show_box_order"));
        assertEquals("en", store.getLocaleConfig());
    }

    @Test
    public void deleteProfileClearsTheSessionAndLeaves() throws Exception {
        start();
        activity.openSettingsFragment();
        idle();
        click(R.id.settings_profil_delete);
        // Kept so that the finally block restores the previous manager even if the wait fails.
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = new boolean[1];
        // the profile deletion ends the process from a background thread: keep the test JVM alive
        System.setSecurityManager(new SecurityManager() {
            // checkPermission allows everything so that only exit is blocked; checkExit records
            // the call and throws, which aborts System.exit on the exiting thread.
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            choose(-1, AlertDialog.BUTTON_POSITIVE);
            // The exit comes from another thread, so the flag is polled rather than checked once.
            waitFor(() -> exited[0]);
        } finally {
            System.setSecurityManager(before);
        }
        // After the blocked exit, the session is gone, ActivityDummy was launched and the work
        // screen is finishing.
        assertFalse(ServiceLocator.getSessionStore().hasSession());
        assertEquals(ActivityDummy.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void radarTemplatesAreEditedAndLeavingAppliesTheFilter() throws Exception {
        start();
        // Two orders at the same point costing 100 and 500; only the 500 one passes the cost
        // template of 301 built below.
        dispatcher.addOrder("Ленина 1", 55.75, 37.61, "Мира 2", new BigDecimal("100"));
        Dispatcher.Order rich = dispatcher.addOrder("Ленина 3", 55.75, 37.61, "Мира 4", new BigDecimal("500"));
        // Filtering is switched on in the stored OptionGroup before the radar opens.
        OptionGroup group = ServiceLocator.getAppState().preferences.load();
        group.enabled = true;
        ServiceLocator.getAppState().preferences.save(group);
        activity.showRadar();
        idle();
        ViewGroup list = view(R.id.radar_contener_list);
        // The list has one row per stored template. It starts with three, so the new template
        // becomes item 3, and after the first one is deleted it becomes item 2.
        assertEquals(3, list.getChildCount());

        // create a cost-only template
        click(R.id.radar_open_editor);
        assertTrue(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentRadarEditor);
        ((EditText) view(R.id.editor_edit_name)).setText("Дорогие");
        // The cost switch enables the cost field; 300 plus one press of the plus button gives 301,
        // which is stored as the template's value.
        click(R.id.radar_cost_switcher);
        ((EditText) view(R.id.editor_cost_edit_text)).setText("300");
        click(R.id.editor_cost_plus_b);
        assertEquals("301", text(R.id.editor_cost_edit_text));
        // On a new template, edit_button saves it and returns to the list, which now has four
        // rows.
        click(R.id.edit_button);
        list = view(R.id.radar_contener_list);
        assertEquals(4, list.getChildCount());

        // edit it: 2 km more, sound off; back saves
        list.getChildAt(3).findViewById(R.id.radar_text_theme_list).performClick();
        idle();
        click(R.id.radar_km_switcher);
        ((EditText) view(R.id.editor_km_edit_text)).setText("2000");
        // After the sound switch the template's active flag reads false, so that flag carries the
        // sound choice.
        click(R.id.radar_sound_switcher);
        click(R.id.back_button);
        group = ServiceLocator.getAppState().preferences.load();
        assertEquals("Дорогие", group.items.get(3).name);
        assertEquals(301, group.items.get(3).value);
        assertEquals(2f, group.items.get(3).distance, 0.001f);
        assertFalse(group.items.get(3).active);

        // delete the first template, select the new one
        ((ViewGroup) view(R.id.radar_contener_list)).getChildAt(0).findViewById(R.id.radar_text_theme_list).performClick();
        idle();
        // On an existing template, edit_button deletes it once the confirm dialog's OK is pressed.
        click(R.id.edit_button);
        choose(-1, AlertDialog.BUTTON_POSITIVE);
        list = view(R.id.radar_contener_list);
        assertEquals(3, list.getChildCount());
        // Index 2 is the new template after the shift; its radio button marks it as selected in
        // the stored group.
        list.getChildAt(2).findViewById(R.id.radar_radio_button).performClick();
        idle();
        assertTrue(ServiceLocator.getAppState().preferences.load().items.get(2).selected);

        click(R.id.back_button);
        // Leaving the radar sends the selected template: the driver's radius becomes 2000 and the
        // regular orders shrink to the single 500 order.
        waitFor(() -> Integer.valueOf(2000).equals(driver.autoOfferRadius));
        waitFor(() -> ServiceLocator.getAppState().orders.getRegularOrders().size() == 1);
        assertEquals(rich.id, ServiceLocator.getAppState().orders.getRegularOrders().get(0).orderId);
        assertFalse(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentRadar);
    }

    @Test
    public void radarTemplateWithTheDistanceClearedAsksForTheMinimum() throws Exception {
        start();
        OptionGroup group = ServiceLocator.getAppState().preferences.load();
        group.enabled = true;
        ServiceLocator.getAppState().preferences.save(group);
        activity.showRadar();
        idle();
        click(R.id.radar_open_editor);
        ((EditText) view(R.id.editor_edit_name)).setText("Близкие");
        click(R.id.radar_km_switcher);
        ((EditText) view(R.id.editor_km_edit_text)).setText("");
        // An empty km field with the switch on fails the check: the toast shows error_min_km and
        // the editor stays open.
        click(R.id.edit_button);
        assertEquals(activity.getString(R.string.error_min_km), ShadowToast.getTextOfLatestToast());
        assertTrue(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentRadarEditor);
    }

    @Test
    public void fleetNewsAndPushesFillTheirTabs() throws Exception {
        // the fleet's news, asked at the start, come once signed in; the new one pops up
        dispatcher.addArticle("Новый тариф", "С понедельника действует новый тариф", "2026-12-01T10:00:00.000Z");
        start();
        // The new article pops up in FragmentNewNews, and once it is shown the new-article count
        // is 0.
        waitFor(() -> fragmentIn(R.id.work_new_news_fragment_container) instanceof FragmentNewNews);
        assertEquals("Новый тариф", text(R.id.new_news_title));
        assertEquals(0, App.instance.getNewsManager().getNewArticleCount());

        Bundle data = new Bundle();
        data.putString("kind", "1");
        data.putString("text", "Смена закрывается в 22:00");
        // The push is fed straight into the messaging service through onMessageReceived, carrying
        // the kind and text that the service reads.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        click(R.id.show_list_news);
        assertTrue(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentPushNews);
        RecyclerView articles = view(R.id.push_list);
        // The news tab lists the one article, and the push badge shows 1 for the unread push.
        assertEquals(1, articles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.count_new_push).getVisibility());
        assertEquals("1", text(R.id.count_new_push));

        click(R.id.tab_push);
        RecyclerView pushes = view(R.id.recycler_view);
        // Measuring and laying out at 480 by 800 makes the RecyclerView bind its rows; without it,
        // findViewHolderForAdapterPosition returns null.
        pushes.measure(0, 0);
        pushes.layout(0, 0, 480, 800);
        assertEquals(1, pushes.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = pushes.findViewHolderForAdapterPosition(0);
        // Tapping the row marks the push as read, so the new-push count drops to 0.
        row.itemView.findViewById(R.id.cont_view).performClick();
        idle();
        assertEquals(0, App.instance.getPushStore().getNewPushCount());
        // a left swipe pins the row open on its delete button
        WrapperAdapterUtils.findWrappedAdapter(pushes.getAdapter(), SwipeableItemAdapter.class)
                .onSwipeItem(row, 0, 2).performAction();
        idle();
        // The layout after the swipe rebinds the row, so a fresh holder is fetched before its
        // slide amount is read.
        pushes.layout(0, 0, 480, 800);
        row = pushes.findViewHolderForAdapterPosition(0);
        // A negative slide amount means the row stays shifted left, which leaves button1 visible
        // to tap.
        assertTrue(((SwipeViewHolder) row).getSwipeItemHorizontalSlideAmount() < 0);
        row.itemView.findViewById(R.id.button1).performClick();
        idle();
        assertEquals(0, pushes.getAdapter().getItemCount());
        assertEquals(0, App.instance.getPushStore().count());
    }

    @Test
    public void infoAndSupportLinksOpenAsIntentsAndHelpOpensNews() throws Exception {
        start();
        activity.showHiveInfo();
        idle();
        assertEquals(AppConstants.ownerName, text(R.id.owner_name));
        int[] links = {R.id.owner_url, R.id.owner_privacy_policy, R.id.owner_user_agreement};
        String[] pages = {AppConstants.ownerUrl, "https://driver-app.example/documents/privacy-policy", AppConstants.userAgreementUrl};
        // Each link opens a chooser whose EXTRA_INTENT is the VIEW intent for the page at the same
        // index.
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }

        // each support row: its icon, and a tap opens its link
        activity.showSupport();
        idle();
        RecyclerView rows = view(R.id.f_support_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Row 0 opens the store page of this package and row 1 opens a mailto link.
        String[] supportLinks = {"market://details?id=" + App.instance.getPackageName(), "mailto:support@driver-app.example"};
        for (int i = 0; i < supportLinks.length; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            ImageView icon = row.findViewById(R.id.item_support_icon);
            // getCreatedFromResId gives the resource id the icon's drawable was loaded from, which
            // must match SUPPORT_ICONS at the same index.
            assertEquals((int) AppConstants.SUPPORT_ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            row.performClick();
            assertEquals(supportLinks[i], nextStarted().getDataString());
        }

        // ActivityNews.start only records the intent, so the activity is then built from that
        // intent to check that it inflates push_list.
        ActivityNews.start(activity);
        Intent help = nextStarted();
        assertEquals(ActivityNews.class.getName(), help.getComponent().getClassName());
        ActivityNews news = Robolectric.buildActivity(ActivityNews.class, help).setup().get();
        assertNotNull(news.findViewById(R.id.push_list));
    }

    @Test
    public void serverErrorOpensTheCrashBoxAndTheCrashListOpensItAgain() throws Exception {
        start();
        WSCarUpdate.request(999, 1, true);
        // started() waits for the crash box launch and skips any other activity starts on the way.
        Intent box = started(ActivityCrashBox.class);
        ActivityCrashBox crashBox = Robolectric.buildActivity(ActivityCrashBox.class, box).setup().get();
        assertEquals("-40403", ((TextView) crashBox.findViewById(R.id.code)).getText().toString());
        assertEquals("Автомобиль не найден", ((TextView) crashBox.findViewById(R.id.message)).getText().toString());

        // The crash list keeps the error, and tapping its first row starts ActivityCrashBox again
        // with the same error extra.
        activity.showCrashList();
        idle();
        assertTrue(fragmentIn(R.id.work_top_fragment_container) instanceof FragmentCrashList);
        RecyclerView rows = view(R.id.crash_list_dev);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(box.getStringExtra("error"), started(ActivityCrashBox.class).getStringExtra("error"));
    }

    @Test
    public void alertsForGpsOffAMockFixANewVersionAndABlockedApp() throws Exception {
        start();
        LocationManager lm = (LocationManager) App.instance.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, showOptions puts FragmentGPSStatus in the alarm container; the provider is
        // turned back on for the later steps.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.showOptions();
        idle();
        assertTrue(fragmentIn(R.id.work_alarm_container) instanceof FragmentGPSStatus);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // a fix from a mock provider
        android.location.Location mock = new android.location.Location("gps");
        mock.setLatitude(55.75);
        mock.setLongitude(37.61);
        mock.setAccuracy(5);
        mock.setMock(true);
        ((android.location.LocationListener) App.instance.getLocationProvider()).onLocationChanged(mock);
        idle();
        assertTrue(fragmentIn(R.id.work_dialog_container) instanceof FragmentFakeGPS);
        activity.showDialogOrNothing();
        idle();

        // a newer version: the alert, then the update dialog downloads the APK from the stand-in
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dispatcher.apk = "new version's package".getBytes();
        // Posting the event on the app's bus alone brings up FragmentNewVersion.
        App.instance.getBus().post(new BusNewVersionAvailable("2.0", false));
        idle();
        assertTrue(fragmentIn(R.id.work_alarm_container) instanceof FragmentNewVersion);
        click(R.id.alarm_newversion_openmarket);
        assertTrue(fragmentIn(R.id.work_dialog_container) instanceof FragmentUpdAppDialog);
        click(R.id.dialog_links);
        Intent install = started(Intent.ACTION_INSTALL_PACKAGE);
        // The file at the install intent's data path must hold exactly the bytes the Dispatcher
        // served.
        assertArrayEquals(dispatcher.apk, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(install.getData().getPath())));

        // an installed app on the stand-in's stop list, fetched by the service the app started
        controller = Robolectric.buildActivity(ActivityWork.class, new Intent(App.instance, ActivityWork.class)).setup();
        android.content.pm.PackageInfo blocked = new android.content.pm.PackageInfo();
        blocked.packageName = "com.example.fakegps";
        blocked.applicationInfo = new android.content.pm.ApplicationInfo();
        blocked.applicationInfo.packageName = blocked.packageName;
        blocked.applicationInfo.name = "Fake GPS";
        shadowOf(App.instance.getPackageManager()).installPackage(blocked);
        // One entry names the installed package inside a store link and one names a package that
        // is not installed; only the installed one gives a row, so the count is 1.
        dispatcher.stopList.add("https://play.google.com/store/apps/details?id=" + blocked.packageName);
        dispatcher.stopList.add("com.example.absent");
        // getNextStartedService pops the intent the app started, and the service is then built and
        // run with it by hand.
        Robolectric.buildService(EmptyService.class, shadowOf(App.instance).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> fragmentIn(R.id.work_alarm_container) instanceof FragmentBlockObjectInfo);
        assertEquals(1, ((ViewGroup) view(R.id.blockListLinearLayout)).getChildCount());
    }
}

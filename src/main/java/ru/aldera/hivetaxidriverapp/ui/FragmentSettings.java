/*
 * A settings screen that reads the driver's stored preferences through ServiceLocator's
 * preferences store, shows each one in a bound row, and writes back changes made through two seek
 * bars, toggle rows and choice dialogs. onActivityCreated fills every row through
 * applyAllSettings, then sets up the toolbar, the navigator name and both seek bars. The fragment
 * is the listener for both bars, so onProgressChanged tells them apart by view id. Ringtone and
 * theme choices share showSoundDialog, which previews ringtones through the shared ringtone field
 * and recreates the host activity after saving. Locale choice builds a sorted name-to-key map
 * behind a leading system entry. Profile deletion clears stored state, exits the app, and deletes
 * the Firebase instance id on a background thread before ending the process.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.hivetaxi.driver.salom.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;
import ru.aldera.hivetaxidriverapp.audioupdate.DriverSettings;
import ru.aldera.hivetaxidriverapp.bus.BusInitThemeAuto;
import ru.aldera.hivetaxidriverapp.order.OrderStore;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviHelper;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentSettings extends FragmentWithBinding implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.settings_toolbar)
    ToolbarV1 toolbar;
    @BindView(R.id.value_seek_bar)
    TextView valueSeekBar;
    @BindView(R.id.settings_text_size)
    SeekBar settingsTextSize;
    @BindView(R.id.settings_text_size_text)
    TextView settingsTextSizeText;
    @BindView(R.id.value_seek_bar_set_soud)
    TextView valueSoundValueSeekBar;
    @BindView(R.id.settings_set_soud)
    SeekBar soundValueSeekBar;
    @BindView(R.id.settings_maps_value)
    TextView settingsMapsValue;
    @BindView(R.id.settings_box_order_value)
    TextView boxOrderValue;
    @BindView(R.id.settings_navi_value)
    TextView settingsNaviValue;
    @BindView(R.id.settings_new_order_value)
    TextView settingsNewOrderValue;
    @BindView(R.id.settings_pre_order_value)
    TextView settingsPreOrderValue;
    @BindView(R.id.settings_set_auto_value)
    TextView settingsSetAutoValue;
    @BindView(R.id.settings_this_order_sound)
    TextView settingsThisOrderSound;
    @BindView(R.id.settings_push_sound)
    TextView settingsPushSound;
    @BindView(R.id.settings_news_sound)
    TextView settingsNewsSound;
    @BindView(R.id.settings_close_tariff_sound)
    TextView settingsCloseTariffSound;
    @BindView(R.id.settings_text_night_mode)
    TextView settingsTextNightMod;
    @BindView(R.id.settings_radio_button_enabled_pre_order)
    RadioButton radioButtonEnabledPreOrder;
    @BindView(R.id.settings_text_enabled_pre_order)
    TextView textEnabledPreOrder;
    @BindView(R.id.icon_language)
    ImageView iconLanguage;
    @BindView(R.id.settings_locale_value)
    TextView localeValue;
    @BindView(R.id.settings_box_order)
    LinearLayout settingsBoxOrder;
    @BindView(R.id.settings_box_order_image)
    ImageView settingsBoxOrderImage;
    @BindView(R.id.settings_radio_button_log_gps)
    RadioButton radioButtonEnabledLogGps;

    /**
     * The ringtone being previewed in showSoundDialog, kept so that the next tap, either dialog
     * button or onPause can stop it before another one plays.
     */
    private Ringtone ringtone;
    /**
     * Filled from R.array.navilist in onActivityCreated; showDialogSetNavigator indexes it with
     * the stored navigator index, so it must be set before that row can be clicked.
     */
    private String[] naviNames;
    /**
     * Pixel size of the sample label, captured once before any scaling so that each progress
     * change multiplies the original size instead of compounding on the previous scaled size.
     */
    private float fontSize;

    @BindView(R.id.ic_set_size)
    ImageView icSetSize;


    public static Fragment newInstance() {
        return new FragmentSettings().withViewId(R.layout.f_settings_drivers);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every row is filled from the stored values before the seek bars get their listeners and
        // initial progress below.
        applyAllSettings();
        bindToolbarV1(toolbar, false, getString(R.string.setings_header));
        naviNames = getResources().getStringArray(R.array.navilist);
        int lengthNames = naviNames.length;
        int naviIndex = ServiceLocator.getPreferencesStore().getNaviAppIndex();
        // The stored index can point past the current list. For example, with 5 names and a stored
        // 7, the index is reset to 0 and saved, so naviNames[naviIndex] here and the lookup in
        // showDialogSetNavigator stay in range.
        if (naviIndex > lengthNames - 1) {
            ServiceLocator.getPreferencesStore().setNaviAppIndex(0);
            naviIndex = 0;
        }
        // Both helpers attach this fragment as listener before calling setProgress. Any non-zero
        // initial progress therefore fires onProgressChanged, which stores the same value again
        // and rescales the label by the same factor.
        applyTextSizeSetting();
        applySoundSetting();
        settingsNaviValue.setText(naviNames[naviIndex]);
    }

    @SuppressLint("DefaultLocale")
    private void applyTextSizeSetting() {
        settingsTextSize.setOnSeekBarChangeListener(this);
        float defSize = ServiceLocator.getPreferencesStore().getTextSize();
        // Read before the scaled size is applied. For example, a 40px label with a stored factor
        // of 1.25 becomes 50px, while fontSize stays 40.
        fontSize = settingsTextSizeText.getTextSize();
        settingsTextSizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * defSize);
        // A stored factor of 1.25 gives progress 25 and the label "+25%", and a factor of 1.0
        // gives 0. Rounded, so a stored 1.3f (1.2999999) still shows 30.
        int size = Math.round((defSize - 1) * 100);
        settingsTextSize.setProgress(size);
        valueSeekBar.setText(String.format("+%d%%", size));
    }

    private void applySoundSetting(){
        soundValueSeekBar.setOnSeekBarChangeListener(this);
        // A stored 0.5 gives progress 50. The cast truncates rather than rounds, unlike the
        // text-size path above.
        int valueSound = (int) (ServiceLocator.getPreferencesStore().getSoundValue() * 100);
        soundValueSeekBar.setProgress(valueSound);
        updateSoundValueText(valueSound);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both seek bars report here, so the bar's view id picks the setting. fromUser is ignored,
        // so programmatic setProgress calls are saved too.
        switch (seekBar.getId()) {
            case R.id.settings_text_size:
                valueSeekBar.setText(String.format("+%d%%", progress));
                // Progress 40 gives a factor of 1.4f, stored under "DefTextSize" and applied to
                // the original fontSize, so 40px becomes 56px.
                float size = 1f + (progress / 100f);
                ServiceLocator.getPreferencesStore().putFloatSetting("DefTextSize", size);
                settingsTextSizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * size);
                break;
            case R.id.settings_set_soud:
                updateSoundValueText(progress);
                // Progress 70 is stored as 0.7f; the label is updated first through
                // updateSoundValueText.
                float soundValue = progress / 100f;
                ServiceLocator.getPreferencesStore().setSoundValue(soundValue);
                break;
        }
    }

    private void updateSoundValueText(int valueSound) {
        String soundValue = String.format("%d%%", valueSound);
        // Values 0 to 4 show the "off" string instead of a percentage, so 3 shows the off text and
        // 5 shows "5%". The stored value is still progress divided by 100.
        if (valueSound < 5) {
            soundValue = getString(R.string.home_taximetr_off);
        }
        valueSoundValueSeekBar.setText(soundValue);
    }

    private void applyAllSettings() {
        applyLogGpsSetting();
        applyMapSetting();
        applyLocaleSetting();
        applyBoxOrderSetting();
        applyNewOrderSoundSetting();
        applyPreOrderSetting();
        applyAutoSoundSetting();
        applyThisOrderSoundSetting();
        applyPushSoundSetting();
        applyNewsSoundSetting();
        applyCloseTariffSoundSetting();
        applyThemeSetting();
    }

    private void applyLogGpsSetting() {
        // The checkbox mirrors isGpsPointValid, while onLogGps stores a timestamp; the two are
        // tied together only through the preferences store.
        boolean gps = ServiceLocator.getPreferencesStore().isGpsPointValid(null);
        radioButtonEnabledLogGps.setChecked(gps);
    }

    @OnClick(R.id.settings_enabled_log_gps)
    public void onLogGps() {
        // The click is bound to the row, not the radio button, so the state is flipped by hand.
        // Turning on stores the App's current time, and turning off stores -1.
        boolean isOnGps = !radioButtonEnabledLogGps.isChecked();
        radioButtonEnabledLogGps.setChecked(isOnGps);
        if (isOnGps) {
            ServiceLocator.getPreferencesStore().setGpsPointTime(App.instance.getCurrentTime());
        } else {
            ServiceLocator.getPreferencesStore().setGpsPointTime(-1L);
        }
    }

    private void applyPushSoundSetting() {
        // -1 means no custom sound was chosen, which is what showSoundDialog's default button
        // writes; any other value is an index into the ringtone list and is shown by its title.
        // The news, close-tariff, new-order, pre-order and both offer rows follow the same rule.
        int push = ServiceLocator.getPreferencesStore().getIntSetting("push_sound");
        settingsPushSound.setText(push == -1 ?
                getResources().getString(R.string.default_settings) :
                ServiceLocator.getPreferencesStore().getRingtoneTitle(push));
    }

    private void applyNewsSoundSetting() {
        int news = ServiceLocator.getPreferencesStore().getIntSetting("news_sound");
        settingsNewsSound.setText(news == -1 ?
                getResources().getString(R.string.default_settings) :
                ServiceLocator.getPreferencesStore().getRingtoneTitle(news));
    }

    private void applyCloseTariffSoundSetting() {
        int closeTariff = ServiceLocator.getPreferencesStore().getIntSetting("close_tariff_sound");
        settingsCloseTariffSound.setText(closeTariff == -1 ?
                getResources().getString(R.string.default_settings) :
                ServiceLocator.getPreferencesStore().getRingtoneTitle(closeTariff));
    }

    private void applyLocaleSetting() {
        DriverSettings settings = ServiceLocator.getPreferencesStore();
        // Translates the stored locale key into its display name, the same name the locale dialog
        // lists.
        if (localeValue != null) {
            String locale = settings.getLocaleConfig();
            String localeName = settings.getLocaleName(locale);
            localeValue.setText(localeName);
        }
    }

    /**
     * Returns the other array as is when one side is null, and null when both are. Otherwise it
     * builds a new array with a's items first, so one system entry plus three names gives four
     * items.
     */
    private String[] concatArrays(String[] a, String[] b) {
        if (a == null) {
            return b;
        } else if (b == null) {
            return a;
        } else {
            String[] c = new String[a.length + b.length];
            System.arraycopy(a, 0, c, 0, a.length);
            System.arraycopy(b, 0, c, a.length, b.length);
            return c;
        }
    }

    @OnClick(R.id.settings_locale)
    public void onSettingsLocale() {
        // A dialog is not built for an activity that is already finishing, where showing a window
        // can fail.
        if (getWorkActivity().isFinishing()) {
            return;
        }
        // Создаем словарь. По значению (translated locale name) нам нужно получить
        // позицию чекбокса в списке и ключ локали (по которому будем переключать локаль).
        ArrayMap<String, LocalizedText> locales = buildLocaleMap();
        // Все операции выполняем в UI потоке, поэтому int-у можно доверять.
        final int[] selectedItem = {findLocaleIndex(locales)};
        // Index 0 is the system entry and indices 1 and up are the sorted names. This matches
        // findLocaleIndex, because buildLocaleMap numbers fallbackId in the same sorted order.
        String[] items = concatArrays(
                new String[] { getResources().getString(R.string.dc_system_local) },
                sortedLocaleKeys(locales));
        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);
        builder.setTitle(R.string.make_choice)
                .setSingleChoiceItems(items, findLocaleIndex(locales), // Текущая локаль.
                        (dialogInterface, i) -> selectedItem[0] = i)
                .setPositiveButton(R.string.ok_text,
                        (dialogInterface, i) -> {
                            // Пользователь может выбрать системную локаль.
                            int item = selectedItem[0];
                            // Index 0 stores "sys". Any other index is a map key, because items
                            // after the first come from the same map's sorted keys.
                            if (item == 0) {
                                ServiceLocator.getPreferencesStore().setLocaleConfig("sys");
                            } else {
                                LocalizedText localizedText = locales.get(items[item]);
                                ServiceLocator.getPreferencesStore().setLocaleConfig(localizedText.key);
                            }
                            applyLocaleSetting();
                            dialogInterface.dismiss();
                            // The activity and this fragment's views are rebuilt once the new key
                            // is stored.
                            getWorkActivity().recreate();
                        });
        builder.show();
    }

    /**
     * @return Индекс локали в строчном представлении согласно списку строк,
     *          возвращаемому методом sortedLocaleKeys(@NonNull ArrayMap<String, LocalizedText> locales).
     *          Возвращает 0 для системной локали. Если не удалось найти локаль в словаре,
     *          возвращает индекс первой локали списка.
     */
    private int findLocaleIndex(ArrayMap<String, LocalizedText> localeMap) {
        // If the translated name is not a map key, index stays 0 and the method returns 1, the
        // first sorted locale. A match with fallbackId 2 returns 3.
        String locale = ServiceLocator.getPreferencesStore().getLocaleConfig();
        if ("sys".equals(locale)) {
            return 0;
        } else {
            // Для "my" используется "en".
            String defaultLocale = "my".equals(locale) ? "en" : locale;
            String translatedLocaleName = ServiceLocator.getPreferencesStore().getLocaleName(defaultLocale);
            int index = 0;
            if (localeMap.containsKey(translatedLocaleName)) {
                index = localeMap.get(translatedLocaleName).fallbackId;
            }
            return index + 1; // Сдвиг индекса на 1 из-за наличия элемента для системной локали.
        }
    }

    @NonNull
    private ArrayMap<String, LocalizedText> buildLocaleMap() {
        // Maps the translated name of each configured locale to its key and position.
        ArrayMap<String, LocalizedText> locales = new ArrayMap<>();
        String[] localePreferences = ServiceLocator.getPreferencesStore().getLocales();
        int capacity = localePreferences.length;
        String[] names = new String[capacity];
        // Локаль, полученная при помощи getLocaleName(), является переводом.
        // Поэтому сначала получаем названия взависимости от установленной локали.
        for (int i = 0; i < capacity; ++i) {
            names[i] = ServiceLocator.getPreferencesStore().getLocaleName(localePreferences[i]);
        }
        // Сохраняем переводы названий в словарь,
        // который отсортируем для пользовательского диалога.
        for (int i = 0; i < capacity; ++i) {
            LocalizedText l = new LocalizedText(i, localePreferences[i]);
            // Entries are keyed by translate(). If two locales produce the same text, the later
            // put replaces the earlier one, so the map can hold fewer entries than getLocales()
            // returns.
            locales.put(l.translate(), l);
        }
        // Теперь получаем список отсортированных названий и фиксируем их в новом
        // словаре, который позже будет использоваться только для наполнения
        // диалогового окна.
        ArrayMap<String, LocalizedText> sortedLocales = new ArrayMap<>();
        // ArrayMap keeps its own key order, not alphabetical order. So the keys are sorted and a
        // second map is built whose fallbackId is each name's sorted position. For example, sorted
        // keys A, B, C get 0, 1, 2. Callers sort the keys again with the same method, so positions
        // and list order line up.
        final String[] keys = sortedLocaleKeys(locales);
        for (int i = 0; i < keys.length; ++i) {
            LocalizedText l = locales.get(keys[i]);
            sortedLocales.put(keys[i], new LocalizedText(i, l.key));
        }
        return sortedLocales;
    }

    private String[] sortedLocaleKeys(@NonNull ArrayMap<String, LocalizedText> localeMap) {
        int n = localeMap.size();
        String[] keys = new String[n];
        for (int i = 0; i < n; ++i) {
            keys[i] = localeMap.keyAt(i);
        }
        // Natural String order compares UTF-16 code units: uppercase sorts before lowercase and
        // Latin before Cyrillic, with no locale-aware collation.
        Arrays.sort(keys);
        return keys;
    }

    private void applyMapSetting() {
        settingsMapsValue.setText(ServiceLocator.getPreferencesStore().getSelectedMap());
    }

    @OnClick(R.id.settings_maps)
    public void onSettingsMaps() {
        if (getWorkActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder;
        // The dialog starts on the stored index, but OK stores the chosen name from
        // AppConstants.MAP_NAMES under "selected_map". Without a tap, the initial index is stored
        // again.
        int item = ServiceLocator.getPreferencesStore().getSelectedMapIndex();
        final int[] selectedItem = {item};
        String[] items = AppConstants.MAP_NAMES;
        builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);
        builder.setTitle(R.string.make_choice)
                .setSingleChoiceItems(items, item, (dialogInterface, i) -> selectedItem[0] = i)
                .setPositiveButton(
                        R.string.ok_text,
                        (dialogInterface, i) -> {
                            ServiceLocator.getPreferencesStore().putStringSetting("selected_map", items[selectedItem[0]]);
                            applyMapSetting();
                            dialogInterface.dismiss();
                        });
        builder.show();
    }

    private void applyBoxOrderSetting() {
        // Modes 0 and 1 show a fixed admin text and lock the row. Mode 2 shows the driver's own
        // "is_show_box_order" flag. Any other value leaves the label unchanged.
        int flag = ServiceLocator.getAppState().settings.getOrderNotificationMode();
        switch (flag) {
            case 0:
                boxOrderValue.setText(R.string.enabled_box_admin);
                disableBoxOrderControls();
                break;
            case 1:
                boxOrderValue.setText(R.string.disabled_box_admin);
                disableBoxOrderControls();
                break;
            case 2:
                boxOrderValue.setText(
                        ServiceLocator.getPreferencesStore().getFlag("is_show_box_order")
                                ? getResources().getString(R.string.enabled_box_order)
                                : getResources().getString(R.string.disabled_box_order));
                break;
        }
    }

    /**
     * Greys the value, stops the row from taking clicks and hides its arrow, so showBoxOrderDialog
     * cannot be opened while the mode is fixed.
     */
    private void disableBoxOrderControls() {
        boxOrderValue.setTextColor(getColorRes(R.color.text_secondary));
        settingsBoxOrder.setClickable(false);
        settingsBoxOrderImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.settings_box_order)
    public void showBoxOrderDialog() {
        if (getWorkActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder;
        final int[] selectedItem = {-1};
        String[] items = new String[]{
                getResources().getString(R.string.enabled_box_order_dialog),
                getResources().getString(R.string.disabled_box_order_dialog)
        };
        builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);
        // The flag true gives 1, and XOR with 1 gives 0, so the "enabled" option at index 0 is
        // preselected; false preselects index 1. The preselection is copied into selectedItem.
        int item = ServiceLocator.getPreferencesStore().getFlag("is_show_box_order") ? 1 : 0;
        item = 1 ^ item;
        selectedItem[0] = item;
        builder.setTitle(R.string.make_choice)
                .setSingleChoiceItems(items, item, (dialogInterface, i) -> selectedItem[0] = i)
                .setPositiveButton(
                        R.string.ok_text,
                        (dialogInterface, i) -> {
                            // Option 0 stores true. Anything else stores false. With no tap, the
                            // preselected option is kept.
                            ServiceLocator.getPreferencesStore().putBooleanSetting(
                                    "is_show_box_order", (selectedItem[0] == 0));
                            applyBoxOrderSetting();
                            dialogInterface.dismiss();
                        }
                )
                .setNegativeButton(
                        R.string.cancel_set_box,
                        (dialogInterface, id) -> dialogInterface.dismiss());
        builder.show();
    }

    private void applyNewOrderSoundSetting() {
        int newOrder = ServiceLocator.getPreferencesStore().getIntSetting("got_new_order");
        settingsNewOrderValue.setText(newOrder == -1 ?
                getResources().getString(R.string.default_settings) :
                ServiceLocator.getPreferencesStore().getRingtoneTitle(newOrder));
    }

    private void applyPreOrderSetting() {
        // Keeps the radio button from changing on its own. Its state changes only through the row
        // handler isEnabledPreOrder.
        radioButtonEnabledPreOrder.setClickable(false);
        int preOrder = ServiceLocator.getPreferencesStore().getIntSetting("pre_order");
        settingsPreOrderValue.setText(preOrder == -1 ?
                getResources().getString(R.string.default_settings) :
                ServiceLocator.getPreferencesStore().getRingtoneTitle(preOrder));
        // The on state uses login_separator and the off state uses bg_danger. isEnabledPreOrder
        // sets the same text and color pairs, so any change must be made in both places.
        if (ServiceLocator.getPreferencesStore().getBooleanSetting("enabled_pre_order")) {
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColorRes(R.color.login_separator));
        } else {
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColorRes(R.color.bg_danger));
        }
    }

    @OnClick(R.id.settings_enabled_pre_order)
    public void isEnabledPreOrder() {
        // Writes the opposite of the current radio state and then updates the row to match, so
        // each tap flips the stored "enabled_pre_order" value.
        if (radioButtonEnabledPreOrder.isChecked()) {
            ServiceLocator.getPreferencesStore().putBooleanSetting("enabled_pre_order", false);
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColorRes(R.color.bg_danger));
        } else {
            ServiceLocator.getPreferencesStore().putBooleanSetting("enabled_pre_order", true);
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColorRes(R.color.login_separator));
        }
    }

    private void applyAutoSoundSetting() {
        int offer1 = ServiceLocator.getPreferencesStore().getIntSetting("order_offer1");
        settingsSetAutoValue.setText(offer1 == -1 ?
                getResources().getString(R.string.default_settings) :
                ServiceLocator.getPreferencesStore().getRingtoneTitle(offer1));
    }

    private void applyThisOrderSoundSetting() {
        int offer2 = ServiceLocator.getPreferencesStore().getIntSetting("order_offer2");
        settingsThisOrderSound.setText(offer2 == -1 ?
                getResources().getString(R.string.default_settings) :
                ServiceLocator.getPreferencesStore().getRingtoneTitle(offer2));
    }

    private void applyThemeSetting() {
        // -1 shows the default label; any other mode is an index into arrTheme. Auto screen then
        // overrides with item 2, so mode 0 with auto screen on still shows items[2].
        int checkedItem = ServiceLocator.getPreferencesStore().getThemeMode();
        String[] items = getResources().getStringArray(R.array.arrTheme);
        settingsTextNightMod.setText(checkedItem == -1 ?
                getResources().getString(R.string.default_settings) :
                items[checkedItem]);
        if (ServiceLocator.getPreferencesStore().isAutoScreen()) {
            settingsTextNightMod.setText(items[2]);
        }
    }

    private void deleteInstanceInBackground() {
        // deleteInstanceId is a blocking call, so it runs on a new thread and not on the UI
        // thread.
        Runnable task = FragmentSettings::deleteInstanceIdAndExit;
        Thread thread = new Thread(task);
        thread.start();
    }

    private static void deleteInstanceIdAndExit() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The process ends with status 1 whether deletion succeeded or not; an IOException is only
        // logged.
        System.exit(1);
    }

    @OnClick(R.id.settings_profil_delete)
    void onDeleteProfile() {
        if (getWorkActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);
        builder.setTitle(getString(R.string.warning))
                .setMessage(R.string.delete_profile_message)
                .setPositiveButton(R.string.ok_text, (dialogInterface, i) -> {
                    // Clears the session, the preferences and the "loginActivity" shared
                    // preferences before leaving. The activity is fetched before the dialog is
                    // dismissed, and the background deletion is started last, after exitApp.
                    ServiceLocator.getSessionStore().clearSession();
                    ServiceLocator.getPreferencesStore().clearPreferences();
                    Context context = ServiceLocator.getAppContext();
                    SharedPreferences prefs = context.getSharedPreferences("loginActivity", Context.MODE_PRIVATE);
                    prefs.edit().clear().apply();
                    ActivityWork activityWork = getWorkActivity();
                    dialogInterface.dismiss();
                    if (null != activityWork) {
                        activityWork.exitApp();
                    }
                    deleteInstanceInBackground();
                })
                .setNegativeButton(R.string.f_transfer_cancel, (dialogInterface, which) -> dialogInterface.dismiss());
        builder.show();
    }

    @OnClick(R.id.settings_night_mode)
    public void setTheme() {
        // Reuses showSoundDialog with the theme key. That key makes it preselect the current
        // theme, skip ringtone preview, and switch auto screen on save.
        String themeTitle = getResources().getString(R.string.settings_set_mode);
        String[] themes = getResources().getStringArray(R.array.arrTheme);
        String themeKey = "theme_drivers_screen_item";

        showSoundDialog(themeTitle, themes, themeKey);
    }

    @OnClick({R.id.settings_close_tariff, R.id.settings_push, R.id.settings_set_auto, R.id.settings_pre_order, R.id.settings_this_order, R.id.settings_new_order, R.id.settings_news})
    void onClickMenuItemSound(View view) {
        // Each of the seven ids in the annotation has a matching case, so key is always set by the
        // time the dialog opens.
        String key = null;

        switch (view.getId()) {
            case R.id.settings_close_tariff:
                key = "close_tariff_sound";
                break;
            case R.id.settings_push:
                key = "push_sound";
                break;
            case R.id.settings_set_auto:
                key = "order_offer1";
                break;
            case R.id.settings_pre_order:
                key = "pre_order";
                break;
            case R.id.settings_this_order:
                key = "order_offer2";
                break;
            case R.id.settings_new_order:
                key = "got_new_order";
                break;
            case R.id.settings_news:
                key = "news_sound";
                break;
        }
        String formatString = getResources().getString(R.string.set_sound);
        // Dialog positions are ringtone indices: showSoundDialog passes a tapped position to
        // getRingtone and stores it, and the apply methods later turn it back into a title with
        // getRingtoneTitle.
        String[] titles = ServiceLocator.getPreferencesStore().getRingtoneTitles();
        showSoundDialog(formatString, titles, key);
    }

    @OnClick(R.id.settings_navi_system)
    void showDialogSetNavigator() {
        String[] naviList = getResources().getStringArray(R.array.navilist);
        String[] naviListId = getResources().getStringArray(R.array.navilistId);
        // naviNames and naviList come from the same array, and onActivityCreated has already
        // brought the stored index into range.
        String savName = naviNames[ServiceLocator.getPreferencesStore().getNaviAppIndex()];
        int listLength = naviList.length;
        ArrayList<String> listApp = new ArrayList<>();
        ArrayList<String> listAppIsNotInstall = new ArrayList<>();

        // navilist and navilistId are read as parallel arrays, where position i pairs a display
        // name with the package checked for installation.
        for (int i = 0; i < listLength; i++) {
            if (NaviHelper.isPackageInstalled(naviListId[i])) {
                listApp.add(naviList[i]);
            } else {
                listAppIsNotInstall.add(naviList[i]);
            }
        }
        Dialog dialogSetNavi = new Dialog(getWorkActivity());
        // The owner activity is set so that the row and close handlers can check that it is not
        // finishing before dismissing.
        dialogSetNavi.setOwnerActivity(getWorkActivity());
        LayoutInflater dialogInf = dialogSetNavi.getLayoutInflater();
        @SuppressLint("InflateParams")
        View viewDialog = dialogInf.inflate(R.layout.dialog_set_navi, null);
        TextView dialogTitle = viewDialog.findViewById(R.id.dialog_title);
        TextView btnClose = viewDialog.findViewById(R.id.dialog_navi_cancel);
        btnClose.setOnClickListener(v -> {
            Activity activity = dialogSetNavi.getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dialogSetNavi.dismiss();
            }
        });
        String firstParam = getString(R.string.set_navi);
        dialogTitle.setText(firstParam);
        LinearLayout itemsList = viewDialog.findViewById(R.id.navi_list_item);
        // Clears any children the layout brings before the installed rows are added.
        itemsList.removeAllViews();
        for (String aListApp : listApp) {
            View itemInst = LayoutInflater.from(itemsList.getContext()).inflate(R.layout.dialog_navi_row, itemsList, false);
            TextView textNaviName = itemInst.findViewById(R.id.dialog_navi_name);
            RadioButton radio = itemInst.findViewById(R.id.dialog_navi_name_radio);
            radio.setVisibility(View.VISIBLE);
            String s = aListApp;
            textNaviName.setText(aListApp);
            // The radio is matched by name, so if the saved navigator is not installed, no row is
            // checked.
            if (savName.equals(aListApp)) {
                radio.setChecked(true);
            }

            itemsList.addView(itemInst);
            itemInst.setOnClickListener(v -> {
                Activity activity = dialogSetNavi.getOwnerActivity();
                if (activity != null && !activity.isFinishing()) {
                    try {
                        settingsNaviValue.setText(s);
                        // The index is searched in the full navilist, not in the installed subset,
                        // so the stored value stays valid for naviNames. With duplicate names, the
                        // last match wins.
                        for (int j = 0; j < naviList.length; j++) {
                            if (s.equals(naviList[j])) {
                                ServiceLocator.getPreferencesStore().setNaviAppIndex(j);
                            }
                        }
                        if (dialogSetNavi.isShowing()) dialogSetNavi.dismiss();
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        // The header for not-installed apps is added only when at least one is missing.
        if (listAppIsNotInstall.size() != 0) {
            View table = LayoutInflater.from(itemsList.getContext()).inflate(R.layout.dialog_navi_title, itemsList, false);
            itemsList.addView(table);
        }
        for (String aListNotInstalled : listAppIsNotInstall) {
            View itemInst = LayoutInflater.from(itemsList.getContext()).inflate(R.layout.dialog_navi_row, itemsList, false);
            TextView textNaviName = itemInst.findViewById(R.id.dialog_navi_name);
            LinearLayout textNaviLoad = itemInst.findViewById(R.id.dialog_navi_name_load);
            textNaviLoad.setVisibility(View.VISIBLE);
            textNaviName.setText(aListNotInstalled);
            itemsList.addView(itemInst);
            String text = aListNotInstalled;
            // Tapping a not-installed row does not change the stored navigator; the listener gets
            // the fragment, the dialog, the name and both parallel arrays.
            itemInst.setOnClickListener(new NaviLoadSelectedListener(this, dialogSetNavi, text, naviListId, naviList));
        }
        // A window feature must be requested before setContentView, so this comes before the
        // content is set.
        dialogSetNavi.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window w = dialogSetNavi.getWindow();
        if (w != null) {
            w.setBackgroundDrawableResource(R.drawable.bg_dialog);
        }
        dialogSetNavi.setContentView(viewDialog);
        dialogSetNavi.show();
    }

    /**
     * Passes the name and the parallel arrays to NaviHelper.openNaviByName with the fragment's
     * context, and then closes the dialog. The check on the owner activity keeps it from acting on
     * a finishing screen.
     */
    void onNaviLoadSelected(Dialog dialogSetNavi, String text, String[] naviListId, String[] naviList, View v) {
        Activity activity = dialogSetNavi.getOwnerActivity();
        if (activity != null && !activity.isFinishing()) {
            try {
                NaviHelper.openNaviByName(text, naviListId, naviList, getContext());
                if (dialogSetNavi.isShowing()) dialogSetNavi.dismiss();
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showSoundDialog(String formatString, String[] itemsName, String key) {
        if (getWorkActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder;
        // Stays -1 until a tap, so OK without a selection stores nothing.
        final int[] selected = {-1};
        builder = new AlertDialog.Builder(getWorkActivity(), R.style.OrderDialog);
        // Only used when key is the theme key; ringtone dialogs open with no preselected item
        // (-1).
        int selectedIndex;
        if (ServiceLocator.getPreferencesStore().isAutoScreen()) {
            selectedIndex = 2;
        } else {
            selectedIndex = ServiceLocator.getPreferencesStore().getThemeMode();
        }
        String theme = "theme_drivers_screen_item";
        builder.setTitle(formatString)
                .setSingleChoiceItems(itemsName,
                        (theme.equals(key) ? selectedIndex : -1),
                        (dialogInterface, i) -> {
                            selected[0] = i;
                            // Previews only ringtone choices. The previous ringtone is stopped
                            // first so that two never play at once.
                            if (!"theme_drivers_screen_item".equals(key)) {
                                if (ringtone != null && ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                                ringtone = ServiceLocator.getPreferencesStore().getRingtone(i);
                                if (ringtone != null) {
                                    ringtone.play();
                                }
                            }
                        })
                .setPositiveButton(R.string.ok_text,
                        (dialogInterface, i) -> {
                            // While an order is on a trip, OK returns before storing, so the
                            // selection is dropped and the activity is not recreated.
                            if (isCallInProgress()) {
                                return;
                            }
                            if (selected[0] != -1) {
                                ServiceLocator.getPreferencesStore().putIntSetting(key, selected[0]);
                                if (ringtone != null && ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            }
                            // The sound player is reset even when nothing was selected.
                            ServiceLocator.getSoundPlayer().reset();
                            if ("theme_drivers_screen_item".equals(key)) {
                                // Reads the mode after storing it. Mode 2 turns auto screen on and
                                // posts BusInitThemeAuto; other modes turn it off.
                                int mode = ServiceLocator.getPreferencesStore().getThemeMode();
                                if (mode == 2) {
                                    ServiceLocator.getPreferencesStore().setAutoScreen(true);
                                    App.instance.getBus().post(new BusInitThemeAuto());
                                } else {
                                    ServiceLocator.getPreferencesStore().setAutoScreen(false);
                                }
                            }
                            ActivityWork activityWork = getWorkActivity();
                            if (activityWork != null){
                                // Recreates the activity so the new theme or sound setting takes
                                // effect in a rebuilt screen.
                                activityWork.recreate();
                            }
                        })
                .setNegativeButton(R.string.by_default,
                        (dialogInterface, i) -> {
                            // The default button stores -1 and resets the player before the trip
                            // check, so the default is saved even during a trip; only the
                            // auto-theme switch and the recreation are skipped.
                            if (ringtone != null && ringtone.isPlaying()) {
                                ringtone.stop();
                            }
                            ServiceLocator.getPreferencesStore().putIntSetting(key, -1);
                            ServiceLocator.getSoundPlayer().reset();
                            if (isCallInProgress()){
                                return;
                            }
                            if ("theme_drivers_screen_item".equals(key)) {
                                ServiceLocator.getPreferencesStore().setAutoScreen(true);
                                App.instance.getBus().post(new BusInitThemeAuto());
                            }
                            ActivityWork activityWork = getWorkActivity();
                            if (activityWork != null){
                                activityWork.recreate();
                            }
                        });
        builder.show();
    }

    private boolean isCallInProgress(){
        // A null order store counts as no trip in progress.
        OrderStore orderStore = ServiceLocator.getAppState().orders;
        return orderStore != null && orderStore.hasOrderOnTrip();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any preview still playing when the screen is left.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    /**
     * Required by the listener interface; all seek bar handling happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard through a bound view before the parent tears the view down. This is
        // skipped when the activity is finishing.
        if (!getWorkActivity().isFinishing()) {
            DeviceInfo.hideKeyboard(getWorkActivity(), settingsTextNightMod);
        }
        super.onDestroyView();
    }
}

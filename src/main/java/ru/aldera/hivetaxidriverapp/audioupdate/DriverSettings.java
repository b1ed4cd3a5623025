/*
 * Keeps the driver's app preferences in one private SharedPreferences file behind typed getters
 * and setters, each write using apply(). The constructor loads every ringtone RingtoneManager
 * lists, with titles and Ringtone objects at matching indexes, so playRingtone and
 * RingtoneStopTimer look them up by number. Theme choice mixes the stored mode, where 0 means
 * light, with an automatic mode that checks the clock against autoThemeStart and autoThemeEnd.
 * Window positions per screen live in one Gson JSON string that putWindow reads, edits and writes
 * back whole.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.CountDownTimer;
import android.text.format.DateUtils;

import androidx.collection.ArrayMap;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConstants;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPosition;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPositionStore;

public final class DriverSettings {
    private final String[] ringtoneTitles;
    private final Ringtone[] ringtones;
    private final SharedPreferences prefs;
    /**
     * Automatic-theme bounds in HHMM form, compared with the clock by isNightTime. A value of 0
     * means unknown and makes the getters run a SolarTimeCalculator refresh before reading.
     */
    int autoThemeStart = 0;
    int autoThemeEnd = 0;
    /**
     * Latest stop timer, kept so the next playRingtone call can cancel it.
     */
    private CountDownTimer ringtoneTimer;
    private boolean screenChanged = false;

    public String screenNote;

    /**
     * Reads the ringtone cursor once. Cursor position i becomes ringtones[i] and
     * ringtoneTitles[i], and a null ringtone gets an empty title.
     */
    public DriverSettings(Context context) {
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_ALL);
        Cursor cursor = ringtoneManager.getCursor();
        String[] ringtoneTitles = new String[cursor.getCount()];
        Ringtone[] ringtones = new Ringtone[ringtoneTitles.length];
        for (int i = 0; i < ringtoneTitles.length; i++) {
            Ringtone ringtone = ringtoneManager.getRingtone(i);
            ringtones[i] = ringtone;
            ringtoneTitles[i] = ringtone != null ? ringtone.getTitle(context) : "";
        }
        this.ringtoneTitles = ringtoneTitles;
        this.ringtones = ringtones;
        prefs = context.getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE);
    }

    /**
     * Parses the stored store, or on first use creates, saves and returns an empty one so the key
     * exists afterwards.
     */
    private WindowPositionStore getWindowState() {
        String json = prefs.getString("w_t_s_pos_", null);
        if (json == null) {
            ArrayMap<String, WindowPosition> windows = new ArrayMap<>();
            WindowPositionStore state = new WindowPositionStore(windows);
            saveWindowState(state);
            return state;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, WindowPositionStore.class);
    }

    private void saveWindowState(WindowPositionStore positions) {
        if (positions == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("w_t_s_pos_", gson.toJson(positions)).apply();
    }

    /**
     * A null screen name is filed under "home", and an existing entry for the name is replaced.
     */
    public void putWindow(String screenName, WindowPosition winPos) {
        if (screenName == null) screenName = "home";
        WindowPositionStore state = getWindowState();
        ArrayMap<String, WindowPosition> windows = state.getWindowPositions();
        windows.put(screenName, winPos);
        saveWindowState(state);
    }

    /**
     * Returns null for a name never stored. The null placeholder goes into the parsed copy only
     * and is not saved.
     */
    public WindowPosition getWindow(String screenName) {
        WindowPositionStore state = getWindowState();
        ArrayMap<String, WindowPosition> windows = state.getWindowPositions();
        if (!windows.containsKey(screenName)) {
            windows.put(screenName, null);
        }
        return windows.get(screenName);
    }

    public boolean isScreenChanged() {
        return screenChanged;
    }

    public void setScreenChanged(boolean screenChanged) {
        this.screenChanged = screenChanged;
    }

    /**
     * In automatic mode the result follows isNightTime; otherwise stored mode 0 selects
     * AppTheme_Light and any other value AppTheme_Dark.
     */
    public int getAppTheme() {
        boolean isDayTheme = isAutoScreen() ? isNightTime() : getThemeMode() == 0;
        return isDayTheme ? R.style.AppTheme_Light : R.style.AppTheme_Dark;
    }

    public int getOrderDialogTheme() {
        return getThemeMode() == 0
                ? R.style.OrderDialog : R.style.OrderDialogNight;
    }

    /**
     * Clears every key in this file, window positions, theme, locale and map choices included.
     */
    public void clearPreferences() {
        prefs.edit().clear().apply();
    }

    public int getThemeMode() {
        return prefs.getInt("theme_drivers_screen_item", 0);
    }

    /**
     * Takes the first entry left after "sys" is removed, remapping "iq" to "en" and "bl" to "be".
     * At least one such entry must exist.
     */
    private String getDefaultLocale() {
        String defaultLocale = getLocales()[0];
        if ("iq".equals(defaultLocale)) return "en";
        if ("bl".equals(defaultLocale)) return "be";
        return defaultLocale;
    }

    /**
     * Returns the shared constant array itself when it has no "sys", otherwise a copy without the
     * first "sys". Callers must therefore not modify the result.
     */
    public String[] getLocales() {
        String[] locales = AppConstants.locales;
        for (int i = 0; i < locales.length; i++) {
            if ("sys".equals(locales[i])) {
                ArrayList<String> list = new ArrayList<>(Arrays.asList(locales));
                list.remove(i);
                locales = list.toArray(new String[list.size()]);
                break;
            }
        }
        return locales;
    }

    public String getLocaleConfig() {
        return prefs.getString("locale_config", getDefaultLocale());
    }

    public void setLocaleConfig(String localeconfig) {
        putStringSetting("locale_config", localeconfig);
    }

    /**
     * Names a locale in its own language with the first letter upper-cased, while "sys" gives a
     * string resource. The codes uz, be, kk, uk and am are named as ru, and my and iq as en, so
     * "kk" yields "Русский".
     */
    public String getLocaleName(String locale) {
        if ("sys".equals(locale)) {
            Context context = ServiceLocator.getAppContext();
            return context.getResources().getString(R.string.dc_system_local);
        }
        for (String localeShared : new String[]{"uz", "be", "kk", "uk", "am"}) {
            if (localeShared.equals(locale)) {
                locale = "ru";
                break;
            }
        }
        if ("my".equals(locale)) locale = "en";
        if ("iq".equals(locale)) locale = "en";
        Locale l = new Locale(locale);
        return capitalize(l.getDisplayName(l));
    }

    private String capitalize(final String line) {
        if (line == null || line.isEmpty()) return "";
        return line.substring(0, 1).toUpperCase() + line.substring(1);
    }

    /**
     * Any out-of-range index gives an empty title instead of an exception, including every index
     * when no ringtones were found.
     */
    public String getRingtoneTitle(int ringtoneIndex) {
        if (ringtoneIndex < 0 || ringtoneIndex >= ringtoneTitles.length) {
            return "";
        }
        return ringtoneTitles[ringtoneIndex];
    }

    /**
     * Cancels the pending stop timer first, so only the latest call's timer can fire, and an index
     * without a ringtone leaves none running. Otherwise a 5000 ms countdown ticking every 100 ms
     * stops that ringtone at its end if it is still playing.
     */
    public void playRingtone(int ringtoneNumber) {
        if (ringtoneTimer != null) ringtoneTimer.cancel();
        if (getRingtone(ringtoneNumber) == null) return;
        ringtoneTimer = new RingtoneStopTimer(this, 5 * 1000, 100, ringtoneNumber);
        ringtoneTimer.start();
    }

    public Ringtone getRingtone(int ringtoneIndex) {
        if (ringtoneIndex < 0 || ringtoneIndex >= ringtones.length) {
            return null;
        }
        return ringtones[ringtoneIndex];
    }

    public int pickByTheme(final int lightThing, final int darkThing) {
        return getThemeMode() == 0 ? lightThing : darkThing;
    }

    public boolean isLightTheme() {
        return getThemeMode() == 0;
    }

    /**
     * Acts only in automatic mode with a session. Writes mode 0 inside the isNightTime window and
     * 1 outside it, and returns true only when the stored value changed, so false means nothing
     * was written.
     */
    public boolean autoSwitchTheme() {
        if (isAutoScreen() && ServiceLocator.getSessionStore().hasSession()) {
            if (isNightTime() && getThemeMode() != 0) {
                prefs.edit().putInt("theme_drivers_screen_item", 0).apply();
                return true;
            } else if (!isNightTime() && getThemeMode() == 0) {
                prefs.edit().putInt("theme_drivers_screen_item", 1).apply();
                return true;
            }
        }
        return false;
    }

    /**
     * Encodes the clock as HHMM, e.g. 21:45 as 2145, and requires it to lie strictly between the
     * bounds. With 600 and 2000, 06:01 is inside while 06:00 and 20:00 are not; a start above the
     * end makes the window empty.
     */
    private boolean isNightTime() {
        Calendar c = Calendar.getInstance();
        int time = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
        return time > getAutoThemeStart() && time < getAutoThemeEnd();
    }

    public boolean isAutoScreen() {
        return prefs.getBoolean("key_auto_screen", true);
    }

    public void setAutoScreen(boolean autoScreen) {
        prefs.edit().putBoolean("key_auto_screen", autoScreen).apply();
    }

    public String[] getRingtoneTitles() {
        return ringtoneTitles;
    }

    /**
     * When the cached value is 0, a SolarTimeCalculator refresh runs first, and the field is then
     * returned as it stands.
     */
    private int getAutoThemeStart() {
        if (autoThemeStart == 0) {
            SolarTimeCalculator calculator = new SolarTimeCalculator();
            calculator.refresh();
        }
        return autoThemeStart;
    }

    private int getAutoThemeEnd() {
        if (autoThemeEnd == 0) {
            SolarTimeCalculator calculator = new SolarTimeCalculator();
            calculator.refresh();
        }
        return autoThemeEnd;
    }

    /**
     * A missing key reads as -1, so it cannot be told apart from a stored -1.
     */
    public int getIntSetting(String key) {
        return prefs.getInt(key, -1);
    }

    public void putIntSetting(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putStringSetting(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBooleanSetting(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putFloatSetting(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /**
     * Missing keys read as true here, whereas getFlag reads them as false.
     */
    public boolean getBooleanSetting(String key) {
        return prefs.getBoolean(key, true);
    }

    /**
     * Falls back to the first entry of AppConstants.mapNames when the stored name is absent or no
     * longer listed. getSelectedMapIndex applies the same fallback as index 0.
     */
    public String getSelectedMap() {
        final String[] maps = AppConstants.mapNames;
        String selectedMap = prefs.getString("selected_map", maps[0]);
        boolean found = false;
        for (String map : maps) {
            if (map.equals(selectedMap)) {
                found = true;
                break;
            }
        }
        if (!found) {
            selectedMap = maps[0];
        }
        return selectedMap;
    }

    public int getSelectedMapIndex() {
        final String[] maps = AppConstants.mapNames;
        String selectedMap = prefs.getString("selected_map", maps[0]);
        for (int i = 0; i < maps.length; i++) {
            if (maps[i].equals(selectedMap)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Defaults to the last navilistId position equal to the hard-coded package id, or 0 if none
     * matches; a stored index overrides this.
     */
    public int getNaviAppIndex() {
        String[] naviIds = App.instance.getResources().getStringArray(R.array.navilistId);
        int defaultNaviIndex = 0;
        for (int i = 0; i < naviIds.length; i++) {
            if ("ru.yandex.yandexnavi".equals(naviIds[i])) defaultNaviIndex = i;
        }
        return prefs.getInt("driversNaviVER1", defaultNaviIndex);
    }

    public void setNaviAppIndex(int index) {
        prefs.edit().putInt("driversNaviVER1", index).apply();
    }

    /**
     * Uses the stored index without a bounds check, so it must be within the current navilistId
     * array.
     */
    public String getNaviAppId() {
        final int naviAppIndex = getNaviAppIndex();
        String[] naviLocals = App.instance.getResources().getStringArray(R.array.navilistId);
        return naviLocals[naviAppIndex];
    }

    public float getTextSize() {
        return prefs.getFloat("DefTextSize", 1.0f);
    }

    /**
     * Rebuilds only latitude and longitude from the LatLng JSON, with provider "GPS" and no time
     * or accuracy. Returns null when nothing is stored.
     */
    public Location getLastLocation() {
        String locationJson = prefs.getString("lastLocation", null);
        Location loc;
        if (locationJson != null) {
            Gson gson = new Gson();
            LatLng latLng = gson.fromJson(locationJson, LatLng.class);
            loc = new Location("GPS");
            loc.setLatitude(latLng.latitude);
            loc.setLongitude(latLng.longitude);
        } else {
            loc = null;
        }
        return loc;
    }

    public float getSoundValue() {
        return prefs.getFloat("getDefSoundValue", 1.0f);
    }

    public void setSoundValue(float defSoundValue) {
        prefs.edit().putFloat("getDefSoundValue", defSoundValue).apply();
    }

    public void setGpsPointTime(long timeMs) {
        prefs.edit().putLong("EnabledGpsPointTime", timeMs).apply();
    }

    /**
     * A matching remembered taximeter id passes at once. Otherwise the GPS-point time must exist
     * and be at most 5 minutes old by App.getCurrentTime. With the time set at 10:00, a check at
     * 10:04 passes and stores the id, while one at 10:06 resets the time to -1 and fails.
     */
    public boolean isGpsPointValid(String taximeterId) {
        String taximeterIdValid = prefs.getString("EnabledGpsPointTaximeterId", null);
        if (taximeterIdValid != null && taximeterIdValid.equals(taximeterId)) return true;
        long lastTimeMs = prefs.getLong("EnabledGpsPointTime", -1L);
        if (lastTimeMs < 0) return false;
        if (App.instance.getCurrentTime() - lastTimeMs > DateUtils.MINUTE_IN_MILLIS * 5) {
            setGpsPointTime(-1L);
            return false;
        }
        if (taximeterId != null) {
            prefs.edit().putString("EnabledGpsPointTaximeterId", taximeterId).apply();
        }
        return true;
    }

    public void setZoomYandex(float zoomYandex) {
        prefs.edit().putFloat("DefZoomYandex", zoomYandex).apply();
    }

    public float getZoomYandex() {
        return prefs.getFloat("DefZoomYandex", 17.0f);
    }

    public void setZoomGoogle(float zoomGoogle) {
        prefs.edit().putFloat("DefZoomGoogle", zoomGoogle).apply();
    }

    public float getZoomGoogle() {
        return prefs.getFloat("DefZoomGoogle", 16.0f);
    }

    public boolean getFlag(String flagKey) {
        return prefs.getBoolean(flagKey, false);
    }

    public int getOrdersListSort() {
        return prefs.getInt("currentOrdersListSort", 1);
    }

    public void setOrdersListSort(int sort) {
        prefs.edit().putInt("currentOrdersListSort", sort).apply();
    }

    /**
     * Whether the driver has asked to finish the current orders before taking new ones.
     */
    public boolean isOrdersDischarging() {
        return prefs.getBoolean("ordersDischarging", false);
    }

    public void setOrdersDischarging(boolean discharging) {
        prefs.edit().putBoolean("ordersDischarging", discharging).apply();
    }
}

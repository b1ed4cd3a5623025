/*
 * Stores driver configuration values by key in a concurrent map. Typed getters turn them into
 * modes, radii and intervals, falling back to a default when a key is missing or holds the wrong
 * type. The class also keeps a time zone, replaced by the offset of each timestamp passed to
 * setServerTime. That zone is used to format the current time from App.timeStore and other
 * instants. Stored values last until clear().
 */
package ru.aldera.hivetaxidriverapp.order;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class DriverSettings implements AppStateBase {

    /**
     * Read once, when the class is first initialised, so later changes to the stored sort are not
     * reflected here.
     */
    public static int defaultValue = ru.aldera.hivetaxidriverapp.ServiceLocator.getPreferencesStore().getOrdersListSort();


    /**
     * Starts as the device's default zone until setServerTime replaces it.
     */
    private DateTimeZone timeZone = new DateTime().getZone();
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private long serverTime = 0;
    private DateTimeFormatter isoParser = ISODateTimeFormat.dateTimeParser();

    public boolean paused = false;

    public boolean isAvailable() {
        return true;
    }

    /**
     * Splits a count of minutes into HH:MM, so 135 gives "02:15". Hours are not wrapped at 24, so
     * 1500 gives "25:00".
     */
    @SuppressLint("DefaultLocale")
    public static String formatHoursMinutes(int orderStatus) {
        int hours = orderStatus / 60;
        int minutes = orderStatus % 60;
        return String.format("%02d:%02d", hours, minutes);
    }

    public void putValue(String name, Object value) {
        // ConcurrentHashMap rejects null values, so a null is dropped and any earlier value for
        // the key is kept.
        if (value != null) values.put(name, value);
    }

    /**
     * Any Number is accepted, so an Integer stored under the key also works.
     */
    private float getFloat(String name, float defaultValue) {
        Object result = values.get(name);
        return result != null && result instanceof Number ? ((Number) result).floatValue() : defaultValue;
    }

    private boolean getBoolean(String name, boolean defaultValue) {
        Object result = values.get(name);
        return result != null && result instanceof Boolean ? (Boolean) result : defaultValue;
    }

    private String getString(String name, String defaultValue) {
        Object result = values.get(name);
        return result != null && result instanceof String ? result.toString() : defaultValue;
    }

    public boolean isDestinationCorrectionOffer() {
        return getBoolean("config.name.driver_destination_correction_offer", false);
    }

    public int getOrderFinishRadius() {
        // Defaults to 99999 when unset, and fractions are truncated.
        return (int) getFloat("config.name.driver_order_finish_radius", 99999.0f);
    }

    public boolean isAllowModifyPickup() {
        return getBoolean("config.name.driver_allow_modify_pickup", false);
    }

    public int getWaitingBeforeReject() {
        // The stored value is multiplied by 60 and then truncated, so 1.5 gives 90.
        return (int) (getFloat("config.name.driver_waiting_before_reject_from_order", 0.0f) * 60);
    }

    /**
     * Unrecognised strings fall back to 1, the same as "disabled".
     */
    public int getClientCallMode() {
        String value = getString("config.name.allow_driver_client_call", "disabled");
        if (value.equals("disabled"))
            return 1;
        else if (value.equals("enabled_from_server"))
            return 2;
        else if (value.equals("enabled_from_driver"))
            return 3;
        else return 1;
    }

    /**
     * Anything other than "disabled" or "enabled", including the default "driver_config", gives 2.
     */
    public int getOrderNotificationMode() {
        String value = getString("config.name.driver.order_notification", "driver_config");
        if (value.equals("disabled"))
            return 0;
        else if (value.equals("enabled"))
            return 1;
        else return 2;
    }

    /**
     * Has three outcomes: "" for "enabled_request", null for "disabled", otherwise the raw string.
     * Callers must tell null apart from empty.
     */
    public String getDispatcherCallMode() {
        String value = getString("config.name.allow_driver_call_to_dispatcher", "disabled");
        if (value.equals("enabled_request"))
            return "";
        else if (value.equals("disabled"))
            return null;
        else return value;
    }

    /**
     * Any unrecognised string, not only an explicit enable value, maps to YES.
     */
    public CostChangeMode getCostChangeMode() {
        String value = getString("config.name.allow_change_order_cost_by_taximeter", "disabled");
        if (value.equals("disabled"))
            return CostChangeMode.NO;
        else if (value.equals("enabled_to_more"))
            return CostChangeMode.ONLY_MORE;
        else if (value.equals("enabled_to_less"))
            return CostChangeMode.ONLY_LESS;
        else return CostChangeMode.YES;
    }

    public float getMaxDistanceForWaiting() {
        return getFloat("config.name.max_distance_for_set_state_waiting", 0);
    }


    public int getIdleTimeButtonSafeInterval() {
        // Returns 0 while paused, whatever is configured.
        return paused ? 0 : (int) getFloat("config.name.driver_taximeter_idletime_button_safe_interval", 0);
    }


    public long getCurrentTime() {
        return App.timeStore.getCurrentTime();
    }

    /**
     * The parse keeps the timestamp's own offset, so a value ending in "+03:00" sets a fixed
     * +03:00 zone. The parsed instant becomes both the server time and the sync time.
     */
    public void setServerTime(String serverTimestamp) {
        DateTime time = isoParser.withOffsetParsed().parseDateTime(serverTimestamp);
        timeZone = time.getZone();
        long millis = time.getMillis();
        App.timeStore.setServerTime(millis);
        App.timeStore.setSyncTime(millis);
    }

    /**
     * Only zeroes the local serverTime field; App.timeStore and timeZone are left unchanged.
     */
    public void resetOffset() {
        serverTime = 0;
    }

    public String getHttpDate() {
        // Locale.ENGLISH keeps day and month names in English whatever the device locale.
        DateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone.toTimeZone());
        }
        String dateString = dateFormat.format(getCurrentTime());
        // Z yields "+0530"-style offsets, kept with their minutes.
        return dateString;
    }

    public String getIsoTimestamp() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone.toTimeZone());
        }
        String dateString = dateFormat.format(getCurrentTime());
        // Turns "+0300" into "+03:00". A half-hour offset such as "+0530" comes out as "+05:30".
        dateString = dateString.substring(0, dateString.length() - 2) + ":" + dateString.substring(dateString.length() - 2);
        return dateString;
    }

    public String formatClock(long time) {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone.toTimeZone());
        }
        // A zero time gives null here, while formatDateTime and getFormattedCurrentTime give "--".
        if (time == 0)
            return null;
        return dateFormat.format(time);
    }

    public String formatDateTime(long time) {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm:ss");
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone.toTimeZone());
        }
        if (time == 0)
            return "--";
        return dateFormat.format(time);
    }

    public String getFormattedCurrentTime() {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm:ss");
        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone.toTimeZone());
        }
        long time = getCurrentTime();
        if (time == 0)
            return "--";
        return dateFormat.format(time);
    }

    @SuppressLint("DefaultLocale")
    String formatHourMinute(DateTime time) {
        // The calendar takes the zone of the DateTime passed in, not the stored timeZone. The
        // stored zone is only checked for null.
        GregorianCalendar calendar = new GregorianCalendar();
        if (timeZone != null)
            calendar.setTimeZone(time.getZone().toTimeZone());
        calendar.setTimeInMillis(time.getMillis());
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        return String.format("%02d:%02d", hours, minutes);
    }

    /**
     * Uses the same offset-keeping parse as setServerTime, but changes neither the zone nor the
     * time store.
     */
    public DateTime parseDateTime2(String dateTime) {
        return isoParser.withOffsetParsed().parseDateTime(dateTime);
    }


    @SuppressLint("DefaultLocale")
    public String formatDayMonthTime(DateTime time){
        GregorianCalendar calendar = new GregorianCalendar();
        if (timeZone != null)
            calendar.setTimeZone(time.getZone().toTimeZone());
        calendar.setTimeInMillis(time.getMillis());
        // This formatter is given no zone, so the month name comes from the default zone. Day,
        // hour and minute come from the time's own zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM", Locale.getDefault());
        Date date = new Date();
         date.setTime(time.getMillis());
        String month = sdf.format(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        return String.format("%d %s %02d:%02d", day, month, hours, minutes);
    }

    public TimeZone getTimeZone() {
        return timeZone.toTimeZone();
    }

    /**
     * Only the config values are cleared; timeZone and paused are kept.
     */
    public void clear() {
        values.clear();
    }
}

/*
 * Turns a number of seconds into a short display string and a separate day count. The result is
 * used by OrderDurationFormatter. A caller builds the object with the seconds, calls format once,
 * and then reads getText and getDays.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import com.hivetaxi.driver.salom.R;

final class DurationText {
    private long totalSeconds;
    private int days;
    /**
     * Null, and days stays 0, until format has run; formatDuration reads this field directly.
     */
    String text;

    DurationText(long totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    int getDays() {
        return this.days;
    }

    String getText() {
        return this.text;
    }

    /**
     * Traces: 125 s gives "2:05". 3725 s gives "1:02", since seconds are dropped from one hour up.
     * 90061 s gives days 1 and "01:01", with the day label in front. Returns this so the call can
     * be chained.
     */
    DurationText format() {
        int minutes = (int)(this.totalSeconds / 60L);
        int seconds = (int)(this.totalSeconds % 60L);
        int hours = minutes / 60;
        if (hours > 0) {
            minutes %= 60;
        }

        this.days = hours / 24;
        if (this.days > 0) {
            hours %= 24;
        }

        String paddedMinutes = (minutes < 10 ? "0" : "") + minutes;
        String hoursAndMinutes;
        if (hours <= 0 && this.days <= 0) {
            hoursAndMinutes = "" + minutes;
        } else {
            // The hour is padded to two digits only when a day part comes first, so 3725 s shows
            // "1:02" but a duration with days shows "01:01".
            hoursAndMinutes = ((hours < 10 && this.days > 0 ? "0" + hours : hours) + ":" + paddedMinutes);
        }

        String withSeconds = hoursAndMinutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        // Seconds are shown only while the duration is under an hour
        this.text = hours <= 0 && this.days <= 0 ? withSeconds : hoursAndMinutes;
        if (this.days > 0) {
            this.text = this.days + OrderDurationFormatter.getString(R.string.vft_day_valye_small) + " " + this.text;
        }

        return this;
    }
}

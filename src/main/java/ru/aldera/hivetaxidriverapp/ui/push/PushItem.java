/*
 * One push or news entry, read by Gson through its serialized names and displayed by the swipe
 * list. The seven-argument constructor takes a stored row whose isNow flag is an int. The
 * four-argument one parses an ISO-8601 time string and leaves id null, so getId falls back to
 * articleId. Pin state lives on each item and is read and written by the swipe adapter and its
 * actions.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public final class PushItem extends SwipeItem {
    @SerializedName("_id")
    private Long id;
    @SerializedName("time")
    public final Long time;
    @SerializedName("message")
    public final String message;
    @SerializedName("title")
    public final String title;
    @SerializedName("articleId")
    long articleId;
    @SerializedName("isNow") boolean now;
    @SerializedName("mPinned")
    private boolean pinned;
    @SerializedName("mode") public int mode;

    public PushItem(Long id, Long time, String title, String message, long articleId, int isNow, int mode) {
        this.id = id;
        this.time = time;
        this.title = title;
        this.message = message;
        this.articleId = articleId;
        // Only 1 marks the item as new; 0 or any other value counts as already seen.
        this.now = isNow == 1;
        this.mode = mode;
    }

    public PushItem(Long id, String title, String message, String time) {
        articleId = id;
        this.time = parseTime(time);
        this.title = title;
        this.message = message;
    }

    private long parseTime(String time){
        // withOffsetParsed keeps the offset written in the string instead of converting it to the
        // default zone, and getMillis returns the same instant either way.
        DateTime dateTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(time);
        return dateTime.getMillis();
    }

    public String formatTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault());
        return format.format(time);
    }

    @Override
    public long getId() {
        // Stored rows carry their own id, while items from the four-argument constructor use
        // articleId, so the adapter's stable ids come from whichever is present.
        return id != null ? id : articleId;
    }

    @Override
    public String toString() {
        return message;
    }

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public void setPinned(boolean setPinned) {
        pinned = setPinned;
    }

    @Override
    public int getType() {
        return 0;
    }
}

/*
 * One radar option stored by Gson under short keys. It holds a value used as a limit, a distance,
 * flags saying which of the two apply, a display name and a selected flag. The active field is
 * stored under its own name.
 */
package ru.aldera.hivetaxidriverapp.order.radar;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.hivetaxi.driver.salom.R;

public final class OptionItem {

    @SerializedName("a2")
    public int value = 0;

    @SerializedName("a3")
    public float distance = 0;

    @SerializedName("a4")
    public boolean hasLimit;

    @SerializedName("a5")
    public boolean hasDistance;

    @SerializedName("a6")
    public String name;

    @SerializedName("a7")
    public boolean selected;

    public boolean active;

    public OptionItem(int value, float distance, boolean hasLimit, boolean hasDistance, String name, boolean selected, boolean active) {
        this.value = value;
        this.distance = distance;
        this.hasLimit = hasLimit;
        this.hasDistance = hasDistance;
        // A null name becomes empty, so resolveName can call contains without a null check.
        this.name = name != null ? name : "";
        this.selected = selected;
        this.active = active;
    }

    public String resolveName(Context context) {

        if (this.name.contains("Шаблон")) {
            // Puts the localized template name in place of the placeholder word and keeps the
            // result in name.
            this.name = this.name.replace("Шаблон", context.getResources().getString(R.string.radar_template_name));
        }
        return this.name;
    }
}

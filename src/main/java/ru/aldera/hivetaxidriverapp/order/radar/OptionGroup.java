/*
 * Radar option items, stored with Gson, plus an enabled flag; the selected item provides the
 * distance and threshold.
 */
package ru.aldera.hivetaxidriverapp.order.radar;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class OptionGroup {

    @SerializedName("a1")
    public ArrayList<OptionItem> items;

    @SerializedName("a2")
    public boolean enabled;

    public OptionGroup(ArrayList<OptionItem> items, boolean enabled) {
        this.items = items;
        this.enabled = enabled;
    }

    /**
     * Returns the first item marked selected, otherwise the first item, so an empty list throws.
     */
    private OptionItem selectedItem() {
        for (OptionItem item: items) {
            if (item.selected) return item;
        }
        return items.get(0);
    }

    public float getDistance() {
        OptionItem optionItem = selectedItem();
        if (optionItem.hasDistance){
            // Multiplies by 1000: a distance of 0.5 gives 500. Items without a distance give
            // 10000.
            return optionItem.distance * 1000f;
        } else {
            return 10000;
        }
    }

    public int getThreshold() {
        OptionItem optionItem = selectedItem();
        //если нет лимита, то и порога нет
        if (optionItem.hasLimit) {
            return optionItem.value;
        } else {
            return 0;
        }
    }
}

package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * The dispatcher's cost check of an order: the total and its items (id, value). Item ids seen:
 * 10 modifier, 13 loyalty bonus, 20 route cost, 21 idle units.
 */
public class WS_TariffCheck {
    @SerializedName("total")
    public BigDecimal total;
    @SerializedName("details")
    public List<Item> details;
    /** Set by the dispatcher when the check covers the whole route. */
    @SerializedName("complete")
    public boolean complete;

    public static class Item {
        @SerializedName("id")
        public int id;
        @SerializedName("value")
        public float value;
    }

    public Item findItem(int id) {
        if (details == null) return null;
        for (Item item : details) {
            if (item.id == id) return item;
        }
        return null;
    }

    public float getItemUnits(int id) {
        Item item = findItem(id);
        return item != null ? item.value : 0;
    }

    public boolean isComplete() {
        return complete;
    }
}

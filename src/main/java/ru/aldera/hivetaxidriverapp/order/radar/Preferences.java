/*
 * Keeps the radar OptionGroup as JSON under a single key in private SharedPreferences. If nothing
 * usable is stored, load builds a default group of three items and saves it at once.
 */
package ru.aldera.hivetaxidriverapp.order.radar;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Предпочтения
 */
public final class Preferences  {

    private final SharedPreferences preferences;

    public Preferences() {

        // Needs the application context from ServiceLocator to be set before construction.
        preferences = ServiceLocator.getAppContext().getSharedPreferences(
                "preferences_drivers", Context.MODE_PRIVATE);
    }

    public OptionGroup load() {

        String json = preferences.getString("RadarModelSettings", null);

        if (json == null) {
            return createDefault();
        }

        Gson gson = new Gson();
        OptionGroup group = gson.fromJson(json, OptionGroup.class);

        // A stored group with no items is replaced, because selectedItem needs at least one item.
        if (group.items == null || group.items.size() == 0) {
            return createDefault();
        } else {
            return group;
        }
    }

    public void save(OptionGroup group) {

        Gson gson = new Gson();
        // apply writes to disk later, but a following load in this process already reads the new
        // value.
        preferences.edit().putString("RadarModelSettings", gson.toJson(group)).apply();
    }

    private OptionGroup createDefault() {

        ArrayList<OptionItem> items = new ArrayList<>();
        // Selected by default: distance 0.5 makes getDistance return 500, and without a limit the
        // threshold is 0.
        items.add(new OptionItem(0, 0.5f, false, true, App.instance.getString(R.string.radar_template_name) + " №1", true, true));
        items.add(new OptionItem(250, 2.5f, true, false, App.instance.getString(R.string.radar_template_name) + " №2", false, true));
        items.add(new OptionItem(300, 1.f, true, true, App.instance.getString(R.string.radar_template_name) + " №3", false, true));

        // Starts disabled. Saving it now means the next load reads it back instead of building it
        // again.
        OptionGroup group = new OptionGroup(items, false);
        save(group);

        return group;
    }
}

package ru.aldera.hivetaxidriverapp.d;

import com.google.gson.Gson;

/**
 * Holds a name together with the JSON form of the object it was taken from.
 */
public final class TariffSnapshot {

    String name;
    String json;

    /**
     * Gson fills the fields straight from JSON; the constructor below is never run by it.
     */
    public static TariffSnapshot fromJson(String json) {
        return new Gson().fromJson(json, TariffSnapshot.class);
    }

    TariffSnapshot(MapBaseFragment tariffFragment) {
        this.name = tariffFragment.getName();
        // json is the whole fragment as Gson serializes it, so its shape follows the fragment's
        // fields.
        this.json = new Gson().toJson(tariffFragment);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}

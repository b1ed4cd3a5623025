/*
 * Gson model read through its getters by FragmentHome.refreshStand. The explicit no-arg
 * constructor lets Gson run the field initialiser, so a reply without an id key keeps id -1 and
 * still means no stand; position and queueSize default to 0.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's place in a stand queue; id -1 while he stands nowhere.
 */
public class WS_StandsPosition {
    @SerializedName("id")
    public long id = -1;
    @SerializedName("name")
    public String name;
    @SerializedName("position")
    public int position;
    @SerializedName("queueSize")
    public int queueSize;

    public WS_StandsPosition() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getQueueSize() {
        return queueSize;
    }
}

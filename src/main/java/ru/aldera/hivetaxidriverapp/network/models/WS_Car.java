package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A car of a department with its options.
 */
public class WS_Car {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("optionList")
    public List<WS_CarOption> optionList;
}

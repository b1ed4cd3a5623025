/*
 * Plain holder of a region's name, code, id, value limits, mask and kind, built by its
 * constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.models;

public final class RegionInfo {
    public String name;
    public String code;
    public long id;
    public int minValue;
    public int maxValue;
    public String mask;
    public int kind;

    public RegionInfo(String name, String code, long id, Integer min_length, Integer max_length, String mask, int kind) {
        this.name = name;
        this.code = code;
        this.id = id;
        // A missing limit becomes -1, so null min_length gives minValue -1.
        this.minValue = min_length != null ? min_length : -1;
        this.maxValue = max_length != null ? max_length : -1;
        this.mask = mask;
        this.kind = kind;
    }
}

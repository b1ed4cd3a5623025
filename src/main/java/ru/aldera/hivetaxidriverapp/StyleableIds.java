package ru.aldera.hivetaxidriverapp;

import com.hivetaxi.driver.salom.R;

/**
 * Attribute sets of the custom views; index 0 is the one read.
 */
public final class StyleableIds {
    public static final int[] statusViewAttrs = {R.attr.statusTextSize};
    public static final int[] statusViewBigAttrs = {R.attr.layoutModifier};
    public static final int[] toolbarAttrs = {R.attr.layoutModifier};
}

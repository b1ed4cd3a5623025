/*
 * Builds a static lookup from integer category ids to drawable resource ids, filled once by the
 * static initializer when the class loads. Callers read iconIds directly, and ids 0 through 26 are
 * mapped. The class is abstract and has only static members, so it acts purely as a holder.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.util.SparseIntArray;

import com.hivetaxi.driver.salom.R;

/**
 * Maps category ids to their quick-address icon drawables.
 */
public abstract class CategoryIcons {

    public static final String PLACEHOLDER = null;

    /**
     * SparseIntArray.get returns 0 for a key that was never put, so an unmapped id yields 0 rather
     * than a drawable.
     */
    public static final SparseIntArray iconIds = new SparseIntArray();

    static {
        // Id 0 shares the settlement drawable with id 21.
        iconIds.put(0, R.drawable.quick_ic_21_settlement);
        iconIds.put(1, R.drawable.quick_ic_01_bus_stop);
        iconIds.put(2, R.drawable.quick_ic_02_crossroads);
        iconIds.put(3, R.drawable.quick_ic_03_supermarket);
        iconIds.put(4, R.drawable.quick_ic_04_bar);
        iconIds.put(5, R.drawable.quick_ic_05_barbershop);
        iconIds.put(6, R.drawable.quick_ic_06_organization);
        iconIds.put(7, R.drawable.quick_ic_07_medical);
        iconIds.put(8, R.drawable.quick_ic_08_sauna);
        iconIds.put(9, R.drawable.quick_ic_09_hotel);
        iconIds.put(10, R.drawable.quick_ic_10_railroad);
        iconIds.put(11, R.drawable.quick_ic_11_other);
        iconIds.put(12, R.drawable.quick_ic_12_airport);
        iconIds.put(13, R.drawable.quick_ic_13_education);
        iconIds.put(14, R.drawable.quick_ic_14_gas_station);
        iconIds.put(15, R.drawable.quick_ic_15_sport);
        iconIds.put(16, R.drawable.quick_ic_16_tourism);
        iconIds.put(17, R.drawable.quick_ic_17_government);
        iconIds.put(18, R.drawable.quick_ic_18_art);
        iconIds.put(19, R.drawable.quick_ic_19_pets);
        iconIds.put(20, R.drawable.quick_ic_20_plants);
        iconIds.put(21, R.drawable.quick_ic_21_settlement);
        iconIds.put(22, R.drawable.quick_ic_22_villas);
        iconIds.put(23, R.drawable.quick_ic_23_subway);
        iconIds.put(24, R.drawable.quick_ic_24_bank);
        iconIds.put(25, R.drawable.quick_ic_25_religion);
        iconIds.put(26, R.drawable.quick_ic_26_cemetery);
    }

}

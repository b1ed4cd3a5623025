/*
 * Orders plate-number masks by maskName with String.compareTo, which compares UTF-16 code units;
 * uppercase sorts before lowercase, e.g. "Zeta" before "alpha".
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.network.rest.RegNumMask;

class RegNumMaskComparator implements Comparator<RegNumMask> {

    final RegNumMaskCallback callback;
    RegNumMaskComparator(RegNumMaskCallback _callback){
        callback = _callback;
    }

    @Override
    public int compare(RegNumMask m1, RegNumMask m2) {
        return compareByName(m1, m2);
    }

    public int compareByName(RegNumMask m1, RegNumMask m2) {
        return m1.maskName.compareTo(m2.maskName);
    }
}

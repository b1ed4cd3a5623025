/*
 * Wraps a list of Long ids, storing the caller's list by reference.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import java.util.ArrayList;

final class IdList {

    public final ArrayList<Long> ids;

    IdList(ArrayList<Long> ids) {
        this.ids = ids;
    }
}

/*
 * Single callback, onMapUpdated, for code that must react once a map has been updated.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

public interface MapUpdateListener {
    void onMapUpdated();
}

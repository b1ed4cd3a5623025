/*
 * Click handler that asks an FGoogleMaps instance to refresh its map type UI. ButterKnife's
 * debouncing base ignores repeat clicks until the previous one has been handled.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapTypeClickListener extends DebouncingOnClickListener {
    final FGoogleMaps_ViewBinding binding;
    final FGoogleMaps maps;

    MapTypeClickListener(FGoogleMaps_ViewBinding maps_ViewBinding, FGoogleMaps maps_) {
        this.binding = maps_ViewBinding;
        this.maps = maps_;

    }

    @Override
    public void doClick(View view) {
        maps.updUIMapType();

    }
}

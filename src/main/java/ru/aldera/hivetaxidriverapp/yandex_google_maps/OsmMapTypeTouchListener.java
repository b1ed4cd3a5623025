/*
 * Touch listener that passes each touch on its view to FOsmMaps.updUIMapType, whose return value
 * decides whether the event is consumed.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.MotionEvent;
import android.view.View;

class OsmMapTypeTouchListener implements View.OnTouchListener {
    final FOsmMaps_ViewBinding binding;
    final FOsmMaps maps;

    OsmMapTypeTouchListener(FOsmMaps_ViewBinding maps_ViewBinding, FOsmMaps maps_) {
        this.binding = maps_ViewBinding;
        this.maps = maps_;

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
       return maps.updUIMapType(view,event);
    }
}

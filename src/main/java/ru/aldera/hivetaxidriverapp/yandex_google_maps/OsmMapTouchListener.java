/*
 * Touch listener that hands every touch on its view to FOsmMaps.onToushMap and returns that result
 * as whether the event was consumed.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.view.MotionEvent;
import android.view.View;

class OsmMapTouchListener implements View.OnTouchListener {
    final FOsmMaps_ViewBinding binding;
    final FOsmMaps maps;

    OsmMapTouchListener(FOsmMaps_ViewBinding maps_ViewBinding, FOsmMaps maps_) {
        this.binding = maps_ViewBinding;
        this.maps = maps_;

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
       return maps.onToushMap(view,event);
    }
}

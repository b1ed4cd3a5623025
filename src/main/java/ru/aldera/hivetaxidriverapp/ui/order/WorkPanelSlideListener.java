/*
 * Switches the order work screen between its collapsed and expanded views when the sliding-up
 * panel settles. It also controls whether the panel takes touch drags. Only state changes are
 * handled; slide progress is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapUpdateListener;

class WorkPanelSlideListener implements PanelSlideListener {
    final FragmentOrderWork work;
    final View collapsedView;
    final View expandedView;

    WorkPanelSlideListener(FragmentOrderWork work, View collapsedView, View expandedView) {
        this.work = work;
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        switch (newState.name()) {
            case "COLLAPSED":
                this.collapsedView.setVisibility(0);
                this.expandedView.setVisibility(8);
                this.work.slidingPanel.setTouchEnabled(false);
                break;
            case "EXPANDED":
                this.collapsedView.setVisibility(8);
                this.expandedView.setVisibility(0);
                this.work.slidingPanel.setTouchEnabled(false);
                // Only on expanding is the map fragment told to refresh, and only if
                // FragmentOrderWork currently has one.
                MapUpdateListener mapFragment = this.work.getMapFragment();
                if (mapFragment != null) {
                    mapFragment.onMapUpdated();
                }
                break;
            default:
                this.work.slidingPanel.setTouchEnabled(true);
        }

    }
}

/*
 * Keeps the order-info sliding panel's content in step with its state: the collapsed view shows
 * only when COLLAPSED and the expanded view only when EXPANDED. Dragging by touch is switched off
 * once the panel settles in either of those states and back on for any other state, and expanding
 * also asks the map fragment to refresh.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import com.hivetaxi.driver.salom.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapUpdateListener;

class OrderInfoPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final View collapsedView;
    final FragmentOrderInfo orderInfo;
    final View expandedView;

    OrderInfoPanelListener(FragmentOrderInfo orderInfo, View collapsedView, View expandedView) {
        this.orderInfo = orderInfo;
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Matches on the enum constant's name; any other state goes to default and leaves both
        // views as they were.
        switch (newState.name()) {
            case "COLLAPSED":
                collapsedView.setVisibility(View.VISIBLE);
                expandedView.setVisibility(View.GONE);
                orderInfo.slidingPanel.setTouchEnabled(false);
                break;
            case "EXPANDED":
                collapsedView.setVisibility(View.GONE);
                expandedView.setVisibility(View.VISIBLE);
                orderInfo.slidingPanel.setTouchEnabled(false);

                // The cast expects the fragment in foi_cont_maps to implement MapUpdateListener;
                // an empty container yields null and the refresh is skipped.
                MapUpdateListener mlistener = (MapUpdateListener) orderInfo.getChildFragmentManager().findFragmentById(R.id.foi_cont_maps);
                if (mlistener != null) {
                    mlistener.onMapUpdated();
                }
                break;
            default:
                orderInfo.slidingPanel.setTouchEnabled(true);
                break;
        }

    }
}

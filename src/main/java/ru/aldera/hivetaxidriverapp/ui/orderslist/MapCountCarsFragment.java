/*
 * Hosts a map fragment, picked from the stored map preference, inside its own layout, and acts as
 * a map interaction listener whose callbacks do nothing. Once the activity exists, it builds the
 * matching map fragment, makes its root view consume touches, and swaps the map into the
 * container. A preference value outside the three cases leaves the container empty.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapInteractionListener;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.OsmMapFragment;

public final class MapCountCarsFragment extends FragmentWithBinding implements MapInteractionListener {
    /**
     * The pager builds this page through this factory, handing the count-cars layout to the
     * binding base class.
     */
    static public Fragment createFragment(){
        return new MapCountCarsFragment().withViewId(R.layout.f_maps_count_cars);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        String services = ServiceLocator.getPreferencesStore().getSelectedMap();
		Fragment mapsFragment = null;
        // services must not be null, since a switch on a String dereferences it. The "Yandex" case
        // builds an OsmMapFragment.
        switch(services) {
            case "Yandex":
                mapsFragment = OsmMapFragment.newInstance2("FMapsCountCars");
                break;
			case "Google":
                mapsFragment = FGoogleMaps.newInstance("FMapsCountCars");
                break;
			case "OSM":
                mapsFragment = FOsmMaps.newInstance("FMapsCountCars");
                break;
        }
        // With no matching case, nothing is attached and no touch listener is set.
        if( mapsFragment == null ) return;
        View v = getView();
        if (v != null) {
            // Returning true consumes every touch on the root view, and the parent is told not to
            // intercept, so a gesture that starts here is not taken over by the parent.
            // performClick on ACTION_UP keeps click handling for accessibility.
            v.setOnTouchListener( (view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) view.performClick();
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            });
        }
        Fragment finalMapsFragment = mapsFragment;
        // commitAllowingStateLoss lets the replace run even after the state has been saved, at the
        // cost of the change being lost if that state is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fmcc_cont_maps, finalMapsFragment)
                .commitAllowingStateLoss();
    }
	//									интерфейс MapInteractionListener
	@Override
	public void onRouteCleared(){}

	@Override
	public void onPointSelected(LatLng point){}

	/**
	 * Returns null because this host has no address-picking activity.
	 */
	@Override
	public AddressMapsActivity getMapsActivity(){ return null; }

	@Override
	public void onMapReset(){}
}

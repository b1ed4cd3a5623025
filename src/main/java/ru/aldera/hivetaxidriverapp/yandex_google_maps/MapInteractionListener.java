/*
 * Callbacks a map fragment uses to report to its host; AbstractMapFragment.getListener resolves
 * that host as an activity or a parent fragment.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import com.google.android.gms.maps.model.LatLng;

import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddressMapsActivity;

public interface MapInteractionListener {
    void onRouteCleared();
    void onMapReset();
    void onPointSelected(LatLng marker);
    AddressMapsActivity getMapsActivity();
}

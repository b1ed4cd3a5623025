// Stand-in for the Google Maps SDK (play-services-maps, not served by any registry): keeps the map state that
// the app reads and draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The map is handed over on the main thread once its view is on screen, after the caller returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        View view = getView();
        if (view != null) view.post(() -> callback.onMapReady(map));
        else pending.add(callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (OnMapReadyCallback callback : pending) view.post(() -> callback.onMapReady(map));
        pending.clear();
    }
}

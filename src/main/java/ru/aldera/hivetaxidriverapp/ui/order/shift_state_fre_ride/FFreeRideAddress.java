/*
 * Shows the route addresses of a free ride as a draggable, deletable list and sends the driver on
 * to the order. When started without an address name, it looks up the nearest address for the
 * current location over the network and falls back to the reverse geocoder when none comes back.
 * It then stores a fresh single-point Order as the activity's routeManager before building the
 * list. With a name, it builds the list from the routeManager already on the activity. Row actions
 * reach it as bus events from the view holders, and the list and drag objects it creates are
 * released in onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAddress;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;
import ru.aldera.hivetaxidriverapp.ui.order.ActiveAddressItem;

public final class FFreeRideAddress extends Fragment {
    @BindView(R.id.aa_list)
    RecyclerView recyclerView;
    private RecyclerViewDragDropManager dragDropManager;
    private Unbinder unbinder;
    private RecyclerViewTouchActionGuardManager touchGuardManager;
    private RecyclerView.LayoutManager layoutManager;
    private RideListAdapter adapter;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Taken from the arguments; null selects the nearest-address lookup, and the value is also
     * handed to RouteAddressList.
     */
    private String addressName;

    /**
     * A null name is valid and means the pickup is resolved from the current location.
     */
    public static FFreeRideAddress newInstance(String nameAddress) {
        FFreeRideAddress fragment = new FFreeRideAddress();
        final Bundle args = new Bundle();
        args.putString("nameAddress", nameAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_free_ride_adress, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so bus events are delivered only
        // while the view exists.
        App.instance.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getRideActivity().setToolbarTitle(getString(R.string.title_value_ffree_ride_adress));
        // Missing arguments close the activity; a null name inside them starts the nearest-address
        // lookup instead of building the list.
        if (getArguments() != null) {
            addressName = getArguments().getString("nameAddress");
            if (addressName == null) {
                loadNearestAddress();
            } else {
                setupList();
            }
        } else {
            getRideActivity().finish();
        }
    }

    @Override
    public void onPause() {
        // Cancels any drag in progress so it does not continue while the fragment is paused.
        if (dragDropManager != null) dragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        App.instance.getBus().unregister(this);

        // Releases the drag and touch-guard managers before detaching the adapter and item
        // animator, then releases the wrapped adapter chain; the unbinder runs last because it
        // also clears recyclerView.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }

        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
        unbinder.unbind();

        super.onDestroyView();
    }

    @Subscribe
    public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAddress event) {
        // The selected tariff id becomes the fareId that the map screen sends with its searches.
        final long id = getRideActivity().selectedTariff.id;
        getRideActivity().openFragment(FFreeRideMap.newInstance(id));
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        // FFreeRideMap subscribes to the same event on the same bus, so the visibility check keeps
        // a hidden fragment from acting on a lookup meant for the other.
        if (!isVisible()) return;
        List<WS_Address> result = event.result;
        // A null or empty result with a known location falls back to the reverse geocoder at the
        // position saved by loadNearestAddress; with no location and no result nothing happens,
        // and the list stays unbuilt.
        if ((ServiceLocator.getCurrentLocation() != null) && (result == null || result.size() == 0)) {
            ReverseGeocoder.create(this::onAddressResolved).resolve(ServiceLocator.position);
        } else if (result != null && result.size() > 0) {
            final WS_Address adr = result.get(0);
            String formattedAddress = adr.formatted;
            // As in the view holder, formatted wins and the search string is the fallback.
            if (formattedAddress == null) formattedAddress = adr.getStringAdressSearsh();
            showAddress(formattedAddress);
        }
    }

    private void onAddressResolved(WS_Address address) {
        if (!isVisible()) return;
        String formattedAddress = address.formatted;
        if (formattedAddress == null) formattedAddress = address.getStringAdressSearsh();
        showAddress(formattedAddress);
    }

    @Subscribe
    public void onBusDownDragle(BusDownDragle event) {
        final boolean isDown = event.isDown;
        // True lets a drag start as soon as the finger moves after touching a row's drag icon;
        // setupList starts it at false.
        dragDropManager.setInitiateOnMove(isDown);
    }

    @Subscribe
    public void onBusRemoveItemAddList(BusRemoveItemAddList event) {
        if (!isVisible()) return;
        // The cast relies on setupList having given the adapter a RouteAddressList.
        List<ActiveAddressItem> items = ((RouteAddressList) adapter.rides).items;
        // The point is removed from the Order first and then from the adapter's item list at the
        // same index, keeping both in step. The full data-set change after the removal notice
        // rebinds every row, which refreshes the positions the delete listeners captured.
        removeItem(event.position);
        items.remove(event.position);
        adapter.notifyItemRemoved(event.position);
        wrappedAdapter.notifyItemRemoved(event.position);
        adapter.notifyDataSetChanged();
        wrappedAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.aa_button_ready_address)
    public void onReady() {
        // Without a selected car, the Ready tap is ignored with no message.
        if (!ServiceLocator.getAppState().hasSelectedCar()) {
            return;
        }
        getRideActivity().continueToOrder();
    }

    @OnClick(R.id.aa_button_cancel)
    void onButtonCancel() {
        getRideActivity().finish();
    }

    /**
     * Saves the position into ServiceLocator.position so the reverse-geocode fallback resolves the
     * same spot; without a location no request is sent.
     */
    private void loadNearestAddress() {
        Location location = ServiceLocator.getCurrentLocation();
        double lat, lng;
        if (location == null) return;
        else {
            lat = location.getLatitude();
            lng = location.getLongitude();
            ServiceLocator.position = new LatLng(lat, lng);
        }
        WSAddressFindNearest.request(lat, lng);
    }

    private void showAddress(String addressName) {
        Location location = ServiceLocator.getCurrentLocation();
        double lat, lng;
        if (location == null) return;
        else {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        // GjPoint takes longitude first, then latitude.
        final WS_AddressPoint.GjPoint point = new WS_AddressPoint.GjPoint(lng, lat);
        // Replaces any existing route on the activity with a new Order for the resolved address.
        getRideActivity().routeManager = new Order(addressName, 1, point);
        setupList();
    }

    private void setupList() {
        final Order order = getRideActivity().routeManager;
        // Each missing piece, from the Order down to the first point's display text, closes the
        // activity instead of showing a partial list.
        if (order == null) {
            if (getRideActivity() != null) getRideActivity().finish();
            return;
        }

        final List<Address2> points = order.getPoints();
        if (points == null || points.isEmpty()) {
            if (getRideActivity() != null) getRideActivity().finish();
            return;
        }

        final Address2 point = points.get(0);
        if (point == null) {
            if (getRideActivity() != null) getRideActivity().finish();
            return;
        }

        if (point.getDisplayText() == null) {
            if (getRideActivity() != null) getRideActivity().finish();
            return;
        }

        layoutManager = new LinearLayoutManager(getRideActivity(), LinearLayoutManager.VERTICAL, false);
        dragDropManager = new RecyclerViewDragDropManager();
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);

        RefactoredDefaultItemAnimator androidDefaultItemAnimator = new RefactoredDefaultItemAnimator();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(androidDefaultItemAnimator);

        final WS_Address defaultLocation = getRideActivity().getAddress();

        // The drag-drop manager wraps the adapter, and the RecyclerView uses the wrapped one; both
        // are kept so removals can be notified on each.
        adapter = new RideListAdapter(new RouteAddressList(order, defaultLocation, addressName));
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);

        touchGuardManager.attachRecyclerView(recyclerView);
        dragDropManager.attachRecyclerView(recyclerView);
        // Starting with initiate-on-move off means drags begin only after a row icon posts
        // BusDownDragle(true).
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setCheckCanDropEnabled(true);
    }

    private FreeRideActivity getRideActivity() {
        return (FreeRideActivity) getActivity();
    }

    private void removeItem(int position) {
        Order order = getRideActivity().routeManager;
        // Positions past the end of the Order's points are left alone, so only list rows backed by
        // a point change the Order.
        if (position < order.getPoints().size()) {
            order.getPoints().remove(position);
        }
    }
}

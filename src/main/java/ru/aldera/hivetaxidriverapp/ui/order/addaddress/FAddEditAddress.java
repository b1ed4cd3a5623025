/*
 * Shows the order's route as a drag-and-drop list and sends the edited route. When the activity is
 * created, it finds the order by the host's addressId, inserts the host's pending address into the
 * order's list and wraps that list in a draggable adapter. Bus events remove rows, switch
 * drag-on-move, or swap in the taximeter map for the order's tariff. Ready sends the list without
 * its last entry, and the reply event closes the host. Bus registration and view bindings last
 * from onCreateView to onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAddress;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.order.Order;

public final class FAddEditAddress extends Fragment {

    @BindView(R.id.aa_list)
    RecyclerView recyclerView;

    @OnClick(R.id.aa_button_ready_address)
    public void onReady() {
        // The flag stays set after the first tap, so later taps cannot send the route again while
        // the reply is pending. Example: entries [A, B, C] are sent as [A, B].
        if (readyPressed) {
            return;
        }
        readyPressed = true;
        final List<WS_Address> list = order.getAddressList();
        // the last entry is not sent with the route
        list.remove(list.size() - 1);
        WSOrderEditRoute.request(addressId, list);
        order.setAddressList(null);
    }

    @OnClick(R.id.aa_button_cancel)
    void onButtonCancel() {
        getAddressActivity().finish();
    }

    private void showToast(String txt) {
        Toast toast = Toast.makeText(ServiceLocator.getAppContext(), txt, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * Assumes the host is AddAddressActivity; getActivity() returns null once the fragment is
     * detached.
     */
    private AddAddressActivity getAddressActivity() {
        return ((AddAddressActivity) getActivity());
    }


    private Unbinder unbinder;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewTouchActionGuardManager touchGuardManager;
    private RecyclerView.LayoutManager layoutManager;
    private AddressDragAdapter dragAdapter;
    private Order order;
    private long addressId;
    /**
     * Set on the first Ready tap and never cleared.
     */
    private boolean readyPressed = false;

    /**
     * The name is stored even when null, so the arguments bundle always exists; onActivityCreated
     * closes the host when arguments are missing.
     */
    public static FAddEditAddress newInstance(String args) {
        FAddEditAddress fAddEditAddress = new FAddEditAddress();
        Bundle bundle = new Bundle();
        bundle.putString("addressName", args);
        fAddEditAddress.setArguments(bundle);
        return fAddEditAddress;
    }

    @Subscribe
    public void onBusOrderEditRoute(BusOrderEditRoute r) {
        if (!r.status) {
            showToast(getString(R.string.title_value_error));
        }

        getAddressActivity().finish();

    }

    @Subscribe
    public void onBusDownDragle(BusDownDragle bus) {
        dragDropManager.setInitiateOnMove(bus.isDown);
    }

    @Subscribe
    public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAddress bus) {
        WS_Tariff tariff = order.tariff;
        if (tariff == null) {
            showToast(getString(R.string.error_tarif_settings));
            return;
        }
        final long id = tariff.id;
        getAddressActivity().showFragment(FTaximetrRideMap.newInstance(id));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.f_add_edit_adress, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.instance.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            addressId = getAddressActivity().addressId;
            // The order id is read from the host, not from this fragment's arguments. If the order
            // is gone, the host closes and setup is skipped, leaving the managers null for onPause
            // and onDestroyView.
            order = ServiceLocator.getAppState().orders.findById(addressId);
            if (order == null) {
                getAddressActivity().finish();
                return;
            }
            layoutManager = new LinearLayoutManager(getAddressActivity(), LinearLayoutManager.VERTICAL, false);

            dragDropManager = new RecyclerViewDragDropManager();
            touchGuardManager = new RecyclerViewTouchActionGuardManager();
            // Vertical scroll gestures are intercepted while item animations run.
            touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
            touchGuardManager.setEnabled(true);
            RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(animator);

            WS_Address address = getAddressActivity().getAddress();
            List<WS_Address> addresses = order.getAddressList();
            // a pending address goes in before the last entry
            if (address != null) {
                // The list needs at least one entry here. Example: [A, B] with a pending C becomes
                // [A, C, B].
                addresses.add(addresses.size() - 1, address);
            }

            ListAddressSource mDataProvider = new ListAddressSource(addresses);
            dragAdapter = new AddressDragAdapter(mDataProvider);
            // The view gets the wrapped adapter, so change notices must reach both it and the
            // inner dragAdapter, as onBusRemoveItemAddList does.
            wrappedAdapter = dragDropManager.createWrappedAdapter(dragAdapter);
            recyclerView.setAdapter(wrappedAdapter);
            touchGuardManager.attachRecyclerView(recyclerView);
            // Drags do not start on movement until a BusDownDragle event turns this on.
            dragDropManager.setInitiateOnMove(false);
            dragDropManager.attachRecyclerView(recyclerView);
        } else {
            getAddressActivity().finish();
        }
    }

    @Subscribe
    public void onBusRemoveItemAddList(BusRemoveItemAddList bus) {

        // Events are ignored while the fragment is hidden. Positions past the end are dropped:
        // with three entries, position 3 is ignored and position 1 removes the middle entry.
        if (!isVisible()) {
            return;
        }
        ListAddressSource sourceAdapter = (ListAddressSource) dragAdapter.source;
        List<WS_Address> addresses = sourceAdapter.list;
        if (bus.position > addresses.size() - 1) {
            return;
        }
        addresses.remove(bus.position);
        // Both adapters are told of the single removal and then fully refreshed.
        dragAdapter.notifyItemRemoved(bus.position);
        wrappedAdapter.notifyItemRemoved(bus.position);

        dragAdapter.notifyDataSetChanged();
        wrappedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Cancels any drag in progress at pause; the manager is null if setup was skipped or after
        // onDestroyView.
        if (dragDropManager != null) {
            dragDropManager.cancelDrag();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The bus goes first so no event reaches a list being torn down; then the managers, the
        // adapter and the wrapped adapter are released, and the view bindings last. The null
        // checks cover the case where onActivityCreated closed the host before setup.
        App.instance.getBus().unregister(this);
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
        dragAdapter = null;
        layoutManager = null;
        unbinder.unbind();
        super.onDestroyView();
    }
}

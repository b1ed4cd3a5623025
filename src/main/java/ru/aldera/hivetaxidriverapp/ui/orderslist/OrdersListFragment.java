/*
 * Shows one of three order lists, chosen by the listType argument: regular orders (1), preorders
 * (2) or offered orders (3), each read from the shared app state. onCreate reads the argument.
 * onCreateView adds an empty-state text and, for type 1 only, a sort toggle. onViewCreated fills
 * the adapter and then registers on the event bus, which stays subscribed until onDestroyView. Bus
 * events refill the adapter. Regular orders are sorted by time or distance according to the static
 * DriverSettings.defaultValue, which the toggle flips and saves.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.hivetaxi.driver.salom.R;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.order.DriverSettings;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public final class OrdersListFragment extends ListFragment {
    /**
     * 1, 2 or 3 as set by newInstance. It stays 0 without arguments, which shows only the empty
     * text.
     */
    private int listType;
    private OrderListAdapter adapter;
    private TextView emptyView;
    /**
     * Created only for listType 1 and null otherwise, which is why every use checks it first.
     */
    private FrameLayout sortContainer;
    /**
     * Set only for listType 1. updateSortIcon is reached only from that branch and from this
     * button's click handler.
     */
    private ImageView sortButton;

    public static OrdersListFragment newInstance(int orderListType) {
        OrdersListFragment f = new OrdersListFragment();
        Bundle args = new Bundle();
        args.putInt("orderListType", orderListType);
        f.setArguments(args);
        return f;
    }

    @Override
    @SuppressLint("ResourceType")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base list fragment's view is cast to FrameLayout so the empty text and the sort
        // button can be layered over the list.
        FrameLayout createdView = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        if (createdView == null) {
            return null;
        }
        createdView.setBackgroundColor(getResources().getColor(
                ServiceLocator.getPreferencesStore().pickByTheme(
                        R.color.separator,
                        R.color.night_separator
                )
        ));
        emptyView = new TextView(this.getActivity());
        emptyView.setId(0xff0011);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(getResources().getColor(
                ServiceLocator.getPreferencesStore().pickByTheme(
                        R.color.text_main,
                        R.color.night_text_main
                )
        ));
        emptyView.setPadding(
                TextFormatter.dpToPx(24), 0,
                TextFormatter.dpToPx(24), TextFormatter.dpToPx(100)
        );
        updateEmptyText();
        // Starts hidden. reloadOrders sets the visibility once orders are loaded.
        emptyView.setVisibility(View.GONE);
        createdView.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listType == 1) {
            //noinspection ConstantConditions
            sortContainer = (FrameLayout) inflater.inflate(R.layout.b_order_list_sort_button, container, false);
            //noinspection ConstantConditions
            sortButton = sortContainer.findViewById(R.id.sort_button);
            sortButton.setOnClickListener(OrdersListFragment.this::onSortClick);
            updateSortIcon();
            createdView.addView(sortContainer);
        } else {
            sortContainer = null;
        }
        return createdView;
    }

    private void onSortClick(View view) {
        // With 0 meaning time and 1 meaning distance, subtracting from 1 toggles the mode: 0 gives
        // 1, and 1 gives 0.
        int newSortMode = 1 - DriverSettings.defaultValue;
        DriverSettings.defaultValue = newSortMode;
        // The new mode goes to both the static field and preferences, so every list reads the same
        // mode.
        ServiceLocator.getPreferencesStore().setOrdersListSort(newSortMode);
        int messageResId = (DriverSettings.defaultValue == 0) ? R.string.orders_list_sort_by_time : R.string.orders_list_sort_by_dist;
        Toast.makeText(getActivity(), messageResId, Toast.LENGTH_LONG).show();
        updateSortIcon();
        // The shown list is not re-sorted here. Only the toast, the icon and this request follow
        // the change.
        WSSetOrdersViewApply.request("driver.current");
    }

    private void updateEmptyText() {
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
        // Without client tariffs, the empty text shows tariff information instead of saying there
        // are no orders.
        int strId = ServiceLocator.getAppState().clientTariffs == null ? R.string.f_o_l_epty_tarif_info : R.string.orders_list_no_orders;
        emptyView.setText(getString(strId));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removes the row dividers and the selection highlight from the list view.
        getListView().setDivider(null);
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, listType stays 0 and the list shows only the empty text.
        if (getArguments() == null) {
            return;
        }
        listType = getArguments().getInt("orderListType");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading comes before bus registration, because refreshOrders uses the adapter without a
        // null check and needs it to exist already.
        reloadOrders();
        App.instance.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is destroyed, since the bus handlers touch emptyView and
        // sortContainer.
        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The tag holds the holder that the adapter set, and the holder's order supplies the id to
        // open.
        HolderOrderListView holder = (HolderOrderListView) v.getTag();
        ActivityWork activity = (ActivityWork) getActivity();
        if (activity != null) {
            activity.showOrderById(holder.order.orderId);
        }
    }

    /**
     * Creates the adapter once, fetches the list for listType, and sorts regular orders by the
     * current mode before showing them.
     */
    private void reloadOrders() {
        if (adapter == null) {
            adapter = new OrderListAdapter();
            setListAdapter(adapter);
        }
        List<Order> orders = null;
        switch (listType) {
            case 1:
                orders = ServiceLocator.getAppState().orders.getRegularOrders();
                if (DriverSettings.defaultValue == 1) {
                    sortByDistance(orders);
                } else {
                    sortByTime(orders);
                }
                break;
            case 2:
                orders = ServiceLocator.getAppState().orders.getPreorders();
                break;
            case 3:
                orders = ServiceLocator.getAppState().orders.getOfferedOrders();
                break;
        }
        // A null list, as for a listType outside 1 to 3, or an empty list shows the empty text and
        // hides the sort button.
        boolean ordersFound = orders != null && !orders.isEmpty();
        if (orders != null) {
            adapter.replaceOrders(orders);
        }
        if (sortContainer != null) {
            sortContainer.setVisibility(ordersFound ? View.VISIBLE : View.GONE);
        }
        emptyView.setVisibility(ordersFound ? View.GONE : View.VISIBLE);
        // The text is refreshed here because tariffs may have loaded since the view was created.
        updateEmptyText();
    }

    private void sortByDistance(List<Order> orders) {
        // Lists of size 0 or 1 need no sorting.
        if (orders.size() < 2) {
            return;
        }
        Collections.sort(orders, OrdersListFragment::compareByDistance);
    }

    // Orders with a zero value go last.
    private static int compareByDistance(Order o1, Order o2) {
        // Equal distances, including two zeros, compare as equal, and Collections.sort is stable,
        // so those orders keep their relative order.
        if (o1.distanceKm == o2.distanceKm) {
            return 0;
        }
        boolean condition;
        // o1 goes first when it is nonzero and either o2 is not positive or o1 is not larger. For
        // example, 2 vs 5 gives -1, 5 vs 2 gives 1, 0 vs 5 gives 1 and 5 vs 0 gives -1, so the
        // order is ascending with zeros at the end.
        if (o1.distanceKm != 0.0f && (!(o2.distanceKm > 0.0f) || (!(o1.distanceKm > o2.distanceKm)))) {
            condition = true;
        } else {
            condition = false;
        }
        return condition ? -1 : 1;
    }

    private static int compareByTime(Order o1, Order o2) {
        // Latest order time first, because o2 is compared to o1.
        return o2.orderTime.compareTo(o1.orderTime);
    }

    /**
     * Sorts the list in place. orderTime is dereferenced, so every order in the list needs one.
     */
    private void sortByTime(List<Order> orders) {
        Collections.sort(orders, OrdersListFragment::compareByTime);
    }

    /**
     * Both bus events lead to the same refresh, and they arrive only between registration in
     * onViewCreated and onDestroyView.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged ordersListChanged) {
        refreshOrders();
    }

    @Subscribe
    public void onBusUpdateOrders(BusUpdateOrders refreshOrders) {
        refreshOrders();
    }

    /**
     * Bus-driven reload. Like reloadOrders it shows the empty text and hides the sort button for
     * an empty list, and a null list changes nothing.
     */
    private void refreshOrders() {
        List<Order> orders = null;
        switch (listType) {
            case 1:
                orders = ServiceLocator.getAppState().orders.getRegularOrders();
                Log.d("Debug", "Current orders: " + orders.size());
                if (DriverSettings.defaultValue == 1) {
                    sortByDistance(orders);
                } else {
                    sortByTime(orders);
                }
                break;
            case 2:
                orders = ServiceLocator.getAppState().orders.getPreorders();
                Log.d("Debug", "Orders by time: " + orders.size());
                break;
            case 3:
                orders = ServiceLocator.getAppState().orders.getOfferedOrders();
                Log.d("Debug", "My orders: " + orders.size());
                break;
        }
        if (orders == null) {
            return;
        }
        // adapter is non-null here because reloadOrders runs before bus registration. Unlike
        // reloadOrders, this path does not update the empty text's wording.
        adapter.replaceOrders(orders);
        if (sortContainer != null) {
            sortContainer.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
        }
        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateSortIcon() {
        // The icon shows the current mode: the time icon for 0 and the distance icon for any other
        // value.
        int resId = (DriverSettings.defaultValue == 0) ? R.drawable.sort_time_button : R.drawable.sort_distance_button;
        sortButton.setImageResource(resId);
    }
}

/*
 * List adapter that keeps its own list of orders and reuses HolderOrderListView rows, storing each
 * holder in its row's tag.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.order.Order;

public final class OrderListAdapter extends BaseAdapter {
    private final List<Order> orders = new LinkedList<>();

    /**
     * Copies the given elements, so later sorting of the source list does not reorder rows until
     * the next call. An empty list clears all rows.
     */
    void replaceOrders(List<Order> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int pos) {
        return orders.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        HolderOrderListView holder;

        // A recycled row already carries its holder in the tag. A new row gets a holder created
        // for this adapter and parent.
        if (convertView != null) {
            holder = (HolderOrderListView) convertView.getTag();
            row = convertView;
        }
        else {
            holder = new HolderOrderListView(this, parent);
            row = holder.rootView;
            row.setTag(holder);
        }
        Order order = (Order) getItem(position);
        holder.bind(order);
        return row;
    }

    OrderListAdapter() {
    }
}

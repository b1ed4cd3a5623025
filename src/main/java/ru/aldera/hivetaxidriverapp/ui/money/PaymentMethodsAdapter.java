/*
 * Feeds PaymentMethod entries into a ListView, one row per entry showing its title and icon. Each
 * row's id equals its position, and its item is the entry at that index.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

final class PaymentMethodsAdapter extends BaseAdapter {

    /**
     * Keeps the caller's list by reference, not a copy, so counts and rows always reflect that
     * same list.
     */
    private final ArrayList<PaymentMethod> items;

    PaymentMethodsAdapter(ArrayList<PaymentMethod> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on each call, and the recycled view passed in is not reused.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payments_row, parent,false);

        ((TextView)view.findViewById(R.id.payments_name)).setText(items.get(position).title);
        ((ImageView)view.findViewById(R.id.payments_icon)).setImageResource(items.get(position).iconRes);

        return view;
    }
}

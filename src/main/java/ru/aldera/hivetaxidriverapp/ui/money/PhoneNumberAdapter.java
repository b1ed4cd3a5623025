/*
 * Supplies phone number rows for both the closed view and the drop-down list. Both paths go
 * through fillPhoneRow, which reuses a recycled row when one is given and sets its number text
 * from the array at that position.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hivetaxi.driver.salom.R;

public final class PhoneNumberAdapter extends ArrayAdapter<String> {
    /**
     * Kept alongside the superclass data, so rows read their numbers straight from this array;
     * position must be within its length.
     */
    private final String[] phones;

    PhoneNumberAdapter(Context context, int resource, String[] phones) {
        super(context, resource, phones);
        this.phones = phones;
    }

    @Override
    public View getDropDownView(int position, View view, @NonNull ViewGroup parent) {
        return fillPhoneRow(position, view, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        return fillPhoneRow(position, view, parent);
    }

    View fillPhoneRow(int position, View view, ViewGroup group) {
        // A row is inflated only when no recycled one is passed in; otherwise the old row's text
        // is simply overwritten.
        if(view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.phone_row, group,false);
        }

        ((TextView)view.findViewById(R.id.phone_number)).setText(this.phones[position]);

        return view;
    }
}

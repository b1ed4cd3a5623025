/*
 * Shows strings with the entry at position 0 drawn as a header in the colour passed to the
 * constructor and with no padding. The first time this adapter inflates a row, it records that
 * row's text colours and padding. Every other position gets those values back, so a recycled
 * header view loses the header look.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class StringArrayAdapter extends ArrayAdapter<String> {
    private int layoutResId;
    /**
     * A colour value given to setTextColor(int), not a resource id.
     */
    private final int textColor;
    /**
     * Stays null until this adapter inflates its first row. It is read only after that.
     */
    private ColorStateList defaultTextColors;
    private int[] defaultPadding;

    public StringArrayAdapter(Context context, int layoutResId, ArrayList<String> items, int textColor) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.textColor = textColor;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if(null == convertView) {
            convertView = View.inflate(parent.getContext(), layoutResId, null);
            if (defaultTextColors == null) {
                final TextView fresh = (TextView) convertView;
                defaultTextColors = fresh.getTextColors();
                defaultPadding = new int[]{fresh.getPaddingLeft(), fresh.getPaddingTop(),
                        fresh.getPaddingRight(), fresh.getPaddingBottom()};
            }
        }
        final TextView tv = (TextView) convertView;
        tv.setText(getItem(position));

        // The first item is styled as a header
        if (position == 0) {
            // The header colour and zero padding are set only for position 0. Other rows get
            // the colour and padding of the inflated layout back.
            tv.setTextColor(textColor);
            tv.setPadding(0, 0, 0, 0);
        } else if (defaultTextColors != null) {
            tv.setTextColor(defaultTextColors);
            tv.setPadding(defaultPadding[0], defaultPadding[1], defaultPadding[2], defaultPadding[3]);
        }

        return convertView;
    }
}

/*
 * Shows a list of IdValue entries and narrows it to those whose value starts with typed text,
 * ignoring case. The constructor keeps a full copy of the entries in allItems. filter() clears the
 * shown list and refills it from that copy, then tells the view to redraw. getView paints the
 * matched prefix of each shown value red, using the filter length stored by the last filter()
 * call. The shown list is the caller's own list, which is also handed to the superclass, so it
 * must allow clear and add.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.registration.models.IdValue;

public final class SearchableAdapter extends ArrayAdapter {
    private final List<IdValue> items;
    /**
     * Snapshot taken once in the constructor; entries the caller adds to its list later never
     * reach the filter.
     */
    private final ArrayList<IdValue> allItems;
    /**
     * Set by filter() and used as the end of the red span. Every shown value starts with the
     * filter, so the span covers exactly the match: with filter "ta", "Tashkent" shows "Ta" in
     * red. A length of 0 gives an empty span.
     */
    private int filterLength = 0;
    private final int layoutResId;

    public SearchableAdapter(Context context, int layoutResId, List<IdValue> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if(null == convertView) {
            // The cast below requires the layout's root view to be a TextView.
            convertView = View.inflate(parent.getContext(), layoutResId, null);
        }

        final TextView tv = (TextView) convertView;
        // The colour is set on every bind because a recycled row may come back with a different
        // colour.
        tv.setTextColor(resolveColor(R.color.night_text_secondary));

        // Highlight the prefix that matches the current filter
        final Spannable spannableText = new SpannableString(items.get(position).value);
        spannableText.setSpan(new ForegroundColorSpan(Color.RED), 0, filterLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableText);

        // The row carries its IdValue so code reading the clicked view can get the id.
        tv.setTag(items.get(position));
        return convertView;
    }

    private int resolveColor(int resId) {
        return ContextCompat.getColor(App.instance, resId);
    }

    public void filter(String filter){
        // Both the filter and each value go through the same toLowerCase call, so the match
        // ignores case.
        filter = filter.toLowerCase();
        items.clear();
        filterLength = filter.length();
        if (filterLength == 0) {
            items.addAll(allItems);
        } else {
            for (IdValue item : allItems) {
                if (item.value.toLowerCase().startsWith(filter)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
}

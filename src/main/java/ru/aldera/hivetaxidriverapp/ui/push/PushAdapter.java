/*
 * Plain RecyclerView adapter over a list of push items handed in by the caller, with no swiping.
 * Each row inflates push_item and is filled by the holder's bind, which gets the whole list, the
 * position and this adapter. The field points at the caller's list, so getItemCount follows later
 * changes to it.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

public final class PushAdapter extends RecyclerView.Adapter<PushViewHolder> {
    private final ArrayList<PushItem> items;

    @Override
    public void onBindViewHolder(@NonNull PushViewHolder pushViewHolder, int position) {
        bindHolder(pushViewHolder, position);
    }

    @Override
    @NonNull
    public PushViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    PushAdapter(ArrayList<PushItem> items) {
        super();
        this.items = items;
    }

    @NonNull
    public PushViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while the parent still
        // supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_item, parent, false);
        return new PushViewHolder(view);
    }

    public void bindHolder(@NonNull PushViewHolder holder, int position) {
        holder.bind(items, position, this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

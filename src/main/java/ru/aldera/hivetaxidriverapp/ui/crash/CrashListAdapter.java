/*
 * RecyclerView adapter over a list of ServerError entries: each holder gets the shared click
 * listener, and binding passes selectedPosition so that one row can be highlighted.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

final class CrashListAdapter extends RecyclerView.Adapter<CrashViewHolder> {

    private final ArrayList<ServerError> items;
    private final CrashItemListener listener;
    /**
     * A value of -1 means no row is highlighted; the owner sets this field and calls
     * notifyDataSetChanged to redraw.
     */
    int selectedPosition = -1;

    CrashListAdapter(ArrayList<ServerError> data, CrashItemListener listener) {
        // The list is held by reference, so changes the caller makes show after a notify.
        this.items = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CrashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crash_item, parent, false);
        return new CrashViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CrashViewHolder holder, int position) {
        holder.bind(items.get(position), position, selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

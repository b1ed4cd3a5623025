/*
 * Adapts a PointList to a RecyclerView whose rows can be reordered by dragging. A drag move is
 * turned into one set call on the list, after which every row is rebound. Each item's id is used
 * as its stable row id.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.ui.order.PointList;

/*package-private*/ final class RideListAdapter extends RecyclerView.Adapter<RideViewHolder> implements DraggableItemAdapter<RideViewHolder> {
    /**
     * The adapter reads this list on every bind, count and id query, so any change to it needs a
     * notify call.
     */
    public PointList rides;

    RideListAdapter(PointList list) {
        rides = list;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // When rides is a RouteAddressList, each item keeps its id as it moves, so stable ids
        // remain correct after reordering.
        return rides.get(position).id;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is returned as the view type, but onCreateViewHolder inflates the same
        // layout for every type.
        return rides.get(position).type;
    }

    @NonNull
    @Override
    public ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.RideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_ride_list, parent, false);
        ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.RideViewHolder viewHolder = new RideViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.RideViewHolder viewHolder, int position) {
        viewHolder.bind(rides.get(position), position);
    }

    @Override
    public int getItemCount() {
        return rides.size();
    }

    // DraggableItemAdapter

    @Override
    public void onMoveItem(int fromPosition, final int toPosition) {
        // A drop on row 0 is shifted to row 1, so nothing can be placed above the first row. The
        // last row is never moved from its place. With four rows, a move from 2 to 0 becomes
        // set(2, 1).
        int fixedToPosition = (toPosition == 0) ? toPosition + 1 : toPosition;
        if (fromPosition != fixedToPosition && fromPosition != rides.size() - 1) {
            rides.set(fromPosition, fixedToPosition);
            // Every row is rebound rather than only the moved one, so positions that bind()
            // receives stay current.
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCheckCanStartDrag(ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.RideViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.RideViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // A BusDownDragle(false) event is posted on the app bus after every drag, whether or not
        // the drop succeeded.
        App.instance.getBus().post(new BusDownDragle(false));
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }
}

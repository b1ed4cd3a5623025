/*
 * Shows the addresses of an AddressSource as draggable RecyclerView rows for the advrecyclerview
 * drag library and reorders them by index through that source. A drag may start on any row. In
 * onMoveItem, position 0 is never a target and a drag that starts on the last row changes nothing.
 * Two cases are reported to other screens over the app bus: a position whose address is null, and
 * the end of every drag.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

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
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

final class AddressDragAdapter extends RecyclerView.Adapter<AddressViewHolder> implements DraggableItemAdapter<AddressViewHolder> {

    public AddressSource source;

    AddressDragAdapter(AddressSource source) {
        this.source = source;
        // Stable ids let the drag library follow a row while it moves; they come from each
        // address's idEdit in getItemId.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.i_ride_list, viewGroup, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder viewHolder, int pos) {
        // A null address is not drawn: its position is posted as BusRemoveItemAddList, and the
        // holder keeps whatever it showed before.
        WS_Address address = source.getAddress(pos);
        if (null == address) {
            App.instance.getBus().post(new BusRemoveItemAddList(pos));
            return;
        }
        viewHolder.bind(address, pos);
    }

    @Override
    public int getItemCount() {
        return source.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean onCheckCanStartDrag(AddressViewHolder viewHolder, int position, int x, int y) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (toPosition == 0) toPosition++;                            // нельзя ставить на первую позицию
        if (fromPosition != toPosition) {                             // если изменили место
            if ( fromPosition == source.getCount()-1 ) return; // последний элемент не перемещается

            // With four rows, a drag from 2 to 0 becomes 2 to 1 and is applied, while a drag from
            // 3 stops at the check above. The whole list is then redrawn, not just the two rows.
            source.moveAddress(fromPosition, toPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Returning false keeps every move inside onMoveItem rather than leaving it to a separate
        // drop check.
        return false;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Posted whether the drag succeeded or not, with false as its only argument.
        App.instance.getBus().post(new BusDownDragle(false));
    }

    @Override
    public long getItemId(int position) {
        // When the address at this position is null, the id of the last entry is used, so the last
        // entry must be non-null.
        WS_Address item = source.getAddress(position);
        if (item == null) {
            return (source.getAddress(source.getCount() - 1).idEdit);
        }
        return item.idEdit;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AddressViewHolder viewHolder, int position) {
        return null;
    }
}

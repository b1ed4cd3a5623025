/*
 * Fills one recycled route row from an ActiveAddressItem and wires its controls. The adapter calls
 * bind for each position, and each click or touch on the handle becomes an event posted to the
 * shared app bus rather than being handled here. Since rows are reused, bind resets the visibility
 * of the content and the plus button on every call.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAddress;
import ru.aldera.hivetaxidriverapp.ui.order.ActiveAddressItem;

/**
 * A row of the free-ride route list: the trailing "add" row (id -1000) shows only the plus button;
 * the first row is fixed, the others can be dragged by their handle or deleted. Actions go to the
 * app bus, as in addaddress.AddressViewHolder.
 */
final class RideViewHolder extends AbstractDraggableItemViewHolder {
    private final TextView addressText;
    private final View content;
    private final View plusButton;
    private final View icon;
    private final View deleteIcon;

    /**
     * Child views are looked up once per inflated row, so bind only updates them.
     */
    RideViewHolder(View itemView) {
        super(itemView);
        addressText = itemView.findViewById(R.id.i_aa_text);
        content = itemView.findViewById(R.id.i_cont);
        plusButton = itemView.findViewById(R.id.aa_plus_adr);
        icon = itemView.findViewById(R.id.i_aa_icon);
        deleteIcon = itemView.findViewById(R.id.i_aa_icon_delete);
    }

    void bind(ActiveAddressItem item, int position) {
        // The add row hides the address content entirely, so nothing below the early return needs
        // to be bound for it.
        boolean addRow = item.id == -1000;
        content.setVisibility(addRow ? View.GONE : View.VISIBLE);
        plusButton.setVisibility(addRow ? View.VISIBLE : View.GONE);
        if (addRow) {
            plusButton.setOnClickListener(v -> App.instance.getBus().post(new BusShowFMapAddEditAddress()));
            return;
        }
        addressText.setText(item.text);
        // These two visibilities are reset on each bind, so a recycled row that lands at position
        // 0 loses both icons again.
        icon.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        deleteIcon.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The event carries the position as captured at this bind.
        deleteIcon.setOnClickListener(v -> App.instance.getBus().post(new BusRemoveItemAddList(position)));
        // Posts only on touch-down and returns false, so the touch is not consumed and the drag
        // handling still receives it.
        icon.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                App.instance.getBus().post(new BusDownDragle(true));
            }
            return false;
        });
    }
}

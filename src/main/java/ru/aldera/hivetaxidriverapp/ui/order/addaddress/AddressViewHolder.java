/*
 * Renders one row of an editable route address list and turns row gestures into bus events. bind()
 * either shows a lone plus button or the address content, styles the row differently when its
 * position equals the fixed position, and attaches listeners. Those listeners post
 * BusShowFMapAddEditAddress, BusRemoveItemAddList or BusDownDragle on the application bus for the
 * hosting screen to act on. The drag handle only signals touch-down; the drag itself is run by the
 * drag-drop library this holder extends.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;
import ru.aldera.hivetaxidriverapp.audioupdate.UiUtils;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public final class AddressViewHolder extends AbstractDraggableItemViewHolder {
    private TextView addressText;
    private View content;
    private View plusButton;
    private View icon;
    private View deleteIcon;

    AddressViewHolder(View itemView) {
        super(itemView);
        addressText = itemView.findViewById(R.id.i_aa_text);
        content = itemView.findViewById(R.id.i_cont);
        plusButton = itemView.findViewById(R.id.aa_plus_adr);
        icon = itemView.findViewById(R.id.i_aa_icon);
        deleteIcon = itemView.findViewById(R.id.i_aa_icon_delete);
    }

    public void bind(final WS_Address adr, final int adapterPosition) {
        // Position of the fixed (non-removable) item; 1000 means no item is fixed
        final int homePoints = ServiceLocator.getAppState().settings.isAllowModifyPickup()
                ? 1000
                : 0;
        // An idEdit of -1000L marks the row that adds a new address: it shows only the plus button
        // and skips all address styling and the delete and drag listeners.
        if (adr.idEdit == -1000L) {
            content.setVisibility(View.GONE);
            plusButton.setVisibility(View.VISIBLE);
            plusButton.setOnClickListener(v -> onPlusClick(v));
        } else {
            content.setVisibility(View.VISIBLE);
            plusButton.setVisibility(View.GONE);

            final String stringAdressSearsh = adr.getStringAdressSearsh();
            // Prefers the server-formatted text and falls back to the search string only when
            // formatted is null.
            final String adrString = adr.formatted == null ? stringAdressSearsh : adr.formatted;

            addressText.setText(adrString);
            // Hiding both icons on the fixed row leaves it with no delete button and no drag
            // handle.
            icon.setVisibility(adapterPosition == homePoints ? View.GONE : View.VISIBLE);
            deleteIcon.setVisibility(adapterPosition == homePoints ? View.GONE : View.VISIBLE);

            // The theme mode is compared with the same homePoints value: a match picks bg_main and
            // anything else picks night_bg_main, and the choice is applied only to the fixed row.
            int colorItemNight = ServiceLocator.getPreferencesStore().getThemeMode() == homePoints ? R.color.bg_main : R.color.night_bg_main;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
            content.setBackgroundResource(adapterPosition == homePoints ? colorItemNight : R.drawable.aaa_bg_item_adr);
            addressText.setTextColor(UiUtils.getColor(adapterPosition == homePoints
                    ? (ServiceLocator.getPreferencesStore().getThemeMode() == homePoints ? R.color.text_main : R.color.night_text_main)
                    : R.color.text_main));
            // The fixed row gets inner padding and a bottom margin only; other rows get a 56dp
            // height and margins, with the left margin of 16 passed as raw pixels while the others
            // go through dpToPx.
            if (adapterPosition == homePoints) {
                content.setPadding(TextFormatter.dpToPx(8), 0, 0, TextFormatter.dpToPx(8));
                params.setMargins(0, 0, 0, TextFormatter.dpToPx(8));
            } else {
                params.height = TextFormatter.dpToPx(56);
                params.setMargins(16, 0, TextFormatter.dpToPx(8), TextFormatter.dpToPx(8));
            }

            // The position is captured at bind time, so the delete event carries the position this
            // row had when it was last bound.
            deleteIcon.setOnClickListener(v -> onDeleteClick(adapterPosition, v));
            icon.setOnTouchListener((v, event) -> onIconTouch(v, event));
        }
    }

    private static void onPlusClick(View v) {
        App.instance.getBus().post(new BusShowFMapAddEditAddress());
    }

    private static void onDeleteClick(int adapterPosition, View v) {
        App.instance.getBus().post(new BusRemoveItemAddList(adapterPosition));
    }

    /**
     * Touch-down posts BusDownDragle(true), which the address screen uses to let a drag start on
     * the next move; returning false leaves the event for further handling, and touch-up is
     * forwarded as a click.
     */
    private static boolean onIconTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) v.performClick();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            App.instance.getBus().post(new BusDownDragle(true));
        }
        return false;
    }

}

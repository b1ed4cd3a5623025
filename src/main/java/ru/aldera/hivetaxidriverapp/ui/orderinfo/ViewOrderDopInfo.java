/*
 * Builds a vertical list of route-point rows, one HOrderInfoAddress2 per addAddress call, with the
 * order's options as plain text lines. A call with first set clears the old rows, so each new
 * route must begin with its pickup.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.order.Address2;

/**
 * The expanded panel's list of route points; the options the order asks for follow the pickup.
 */
public final class ViewOrderDopInfo extends LinearLayout {

    public ViewOrderDopInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Option names follow only the first row. A null options list adds none, and later points are
     * appended after the option lines.
     */
    public void addAddress(Address2 address, List<WS_TariffOption> options, boolean first) {
        if (first)
            removeAllViews();
        addView(new HOrderInfoAddress2(this, address, options, false, first).view);
        if (first && options != null) {
            for (WS_TariffOption option : options) {
                TextView name = new TextView(getContext());
                name.setText(option.name);
                addView(name);
            }
        }
    }
}

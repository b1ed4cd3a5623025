/*
 * Inflates a route-point row, binds its views through ButterKnife and fills them from an Address2,
 * choosing the icon and arrow by the row's place in the route. The view fields it fills are
 * inherited from HOrderInfoAddress. Callers add the public view to their own layout.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffOption;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.ui.order.HOrderInfoAddress;

/**
 * One route point row: pickup, intermediate or destination icon, the address, its porch/flat
 * details and the point's title (the order comment on the pickup). A null address is the empty
 * destination row.
 */
public final class HOrderInfoAddress2 extends HOrderInfoAddress {
    /**
     * The inflated row, created without being attached to parent; the caller adds it.
     */
    public final View view;

    public HOrderInfoAddress2(ViewGroup parent, Address2 address, List<WS_TariffOption> options, boolean isLast, boolean isFirst) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_i_order_address, parent, false);
        ButterKnife.bind(this, view);

        // isFirst is tested before isLast, so a row that is both gets the pickup icon while its
        // arrow is still hidden.
        orderInfoAddrIcon.setImageResource(isFirst ? R.drawable.io_distance
                : isLast ? R.drawable.v3_ic_distance_from_finish : R.drawable.v3_ic_distance_to_route);
        orderInfoAddrArrow.setVisibility(isLast ? View.GONE : View.VISIBLE);

        if (address == null) {
            orderInfoAddr.setText(R.string.currentOrdersNoFinishAddr);
            orderInfoAddrInfo.setVisibility(View.GONE);
            orderInfoAddrComment.setVisibility(View.GONE);
            return;
        }
        orderInfoAddr.setText(address.getDisplayText());
        showText(orderInfoAddrInfo, address.getExtraInfo());
        showText(orderInfoAddrComment, address.title);
    }

    /**
     * Hides a line whose text is null or empty, so an absent porch, flat or title leaves no blank
     * gap.
     */
    private static void showText(TextView textView, String text) {
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}

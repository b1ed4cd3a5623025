/*
 * Lists the route points of one order as rows in a vertical layout. newInstance stores the order
 * id and the layout. onActivityCreated runs after the views are bound, reads the id back and fills
 * the list from the order store. Back press and the menu icon both open FragmentTaximetrOther for
 * the same order.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.Address2;
import ru.aldera.hivetaxidriverapp.order.Order;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;

public final class FragmentTaximetrOrderDetails extends FragmentWithBinding {
  @BindView(R.id.order_info_address_list) LinearLayout orderInfoAddressList;
  @BindView(R.id.order_layout_info_comment) LinearLayout orderLayoutInfoComment;
  @BindView(R.id.order_layout_info_comment_divider) View divider;

  /**
   * Read in onActivityCreated from the "id" argument that newInstance sets.
   */
  private long orderId;

  public static FragmentWithBinding newInstance(final long orderId) {
    return new FragmentTaximetrOrderDetails()
      .withViewId(R.layout.f_t_o_detalies)
      .putArgLong("id", orderId);
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    orderId = getArguments().getLong("id");
    fillAddresses();
  }

  @Override
  public boolean handlesBackPress() {
    // Back is always consumed here, and the user returns to the taximeter menu for this order.
    onBaskMenu();
    return true;
  }

  @OnClick(R.id.ic_tt_menu)
  void onBaskMenu() {
    getWorkActivity().showExtraFragment(FragmentTaximetrOther.newInstance(orderId));
  }

  private void fillAddresses() {
    final Order order = ServiceLocator.getAppState().orders.findById(orderId);
    // When the order is gone the method returns early, so the list and the comment block stay as
    // they were.
    if (order == null) {
      return;
    }

    final List<Address2> addresses = order.getPoints();
    orderInfoAddressList.removeAllViews();

    for (int i = 0; i < addresses.size(); i++) {
      final Address2 address = addresses.get(i);
      if (i == 0) {
        // A non-empty order comment replaces the first point's title, so the comment appears as
        // the heading of the first row.
        if (order.comment != null && order.comment.length() != 0) {
          address.title = order.comment;
        }
      }

      // The fourth argument is true only for the last point of a route with two or more points,
      // and the fifth only for the first point. With three points the rows get (false, true),
      // (false, false) and (true, false).
      orderInfoAddressList.addView(new HOrderInfoAddress2(orderInfoAddressList,
        address,
        order.tariffOptions,
        i != 0 && i == addresses.size() - 1,
        i == 0).view);
    }

    // A single point still gets an empty destination row
    if (addresses.size() == 1) {
      // The filler row has a null address and the last-point flag set, so a one-point route still
      // ends with a final row.
      orderInfoAddressList.addView(new HOrderInfoAddress2(orderInfoAddressList,
        null, order.tariffOptions,
        true, false).view);
    }

    // The separate comment block and its divider are hidden whenever the list is filled.
    orderLayoutInfoComment.setVisibility(View.GONE);
    divider.setVisibility(View.GONE);
  }
}

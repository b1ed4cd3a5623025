/*
 * Binds FragmentTaximetrOrderDetails' address list, comment block and divider by id, and sends
 * taps on the menu icon to onBaskMenu through a debounced listener. unbind nulls those fields,
 * detaches the listener, and throws IllegalStateException if it is called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentTaximetrOrderDetails_ViewBinding implements Unbinder {
  private FragmentTaximetrOrderDetails target;

  /**
   * The only clickable view. The fragment has no field for it, so this reference is what unbind
   * uses to detach its listener.
   */
  private View menuButton;

  @UiThread
  public FragmentTaximetrOrderDetails_ViewBinding(final FragmentTaximetrOrderDetails target,
      View source) {
    this.target = target;

    target.orderInfoAddressList = Utils.findRequiredViewAsType(source, R.id.order_info_address_list, "field 'orderInfoAddressList'", LinearLayout.class);
    target.orderLayoutInfoComment = Utils.findRequiredViewAsType(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.order_layout_info_comment_divider, "field 'divider'");
    final View view = Utils.findRequiredView(source, R.id.ic_tt_menu, "method 'onBaskMenu'");
    menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onBaskMenu(); } });
  }

  @Override
  public void unbind() {
    final FragmentTaximetrOrderDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.orderInfoAddressList = null;
    target.orderLayoutInfoComment = null;
    target.divider = null;

    menuButton.setOnClickListener(null);
    menuButton = null;
  }
}

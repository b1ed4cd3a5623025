/*
 * Wires a FragmentValidateOrderComplect to its inflated layout and later detaches it. The
 * constructor fills all eleven view fields of the fragment by id and type. Three of those views
 * also get a debouncing click listener that forwards to onAdd, onRepl or onEditAdressOrder. Those
 * three views are kept here so unbind can remove their listeners after nulling the fragment's
 * fields; unbind may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentValidateOrderComplect_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind checks this and throws.
   */
  private FragmentValidateOrderComplect target;

  /**
   * These three views are kept only so unbind can detach their listeners.
   */
  private View viewButtonAddAddress;

  private View viewContCase2Order1;

  private View viewEditAdressOrder;

  @UiThread
  public FragmentValidateOrderComplect_ViewBinding(final FragmentValidateOrderComplect target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.order_work_toolbar, "field 'toolbar'", ToolbarV1.class);
    // One lookup serves both the field and the click; castView then checks the LinearLayout type
    // for the field.
    view = Utils.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'onAdd'");
    target.buttonAddAddress = Utils.castView(view, R.id.button_add_address, "field 'buttonAddAddress'", LinearLayout.class);
    viewButtonAddAddress = view;
    // Debounced, so a quick double tap calls onAdd, and with it the route update, once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onAdd();
      }
    });
    target.contButtonOne = Utils.findRequiredViewAsType(source, R.id.cont_button_one, "field 'contButtonOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1' and method 'onRepl'");
    target.buttonCase2AddresscontOrder1 = Utils.castView(view, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1'", LinearLayout.class);
    viewContCase2Order1 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onRepl();
      }
    });
    target.icAddAddress = Utils.findRequiredViewAsType(source, R.id.ic_button_add_address, "field 'icAddAddress'", ImageView.class);
    target.validateOrderInfo = Utils.findRequiredViewAsType(source, R.id.validate_order_info, "field 'validateOrderInfo'", TextView.class);
    target.buttonValidateOrderPrev0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order_prev0, "field 'buttonValidateOrderPrev0'", TextView.class);
    target.buttonValidateOrder0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order0, "field 'buttonValidateOrder0'", TextView.class);
    target.buttonValidateOrder1 = Utils.findRequiredViewAsType(source, R.id.button_validate_order1, "field 'buttonValidateOrder1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_adress_order, "field 'editAdressOrder' and method 'onEditAdressOrder'");
    target.editAdressOrder = Utils.castView(view, R.id.edit_adress_order, "field 'editAdressOrder'", TextView.class);
    viewEditAdressOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onEditAdressOrder();
      }
    });
    // privateProgress must exist in the layout, because the fragment's showProgress makes it
    // visible.
    target.privateProgress = Utils.findRequiredViewAsType(source, R.id.private_progress, "field 'privateProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FragmentValidateOrderComplect target = this.target;
    // A second unbind throws here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonAddAddress = null;
    target.contButtonOne = null;
    target.buttonCase2AddresscontOrder1 = null;
    target.icAddAddress = null;
    target.validateOrderInfo = null;
    target.buttonValidateOrderPrev0 = null;
    target.buttonValidateOrder0 = null;
    target.buttonValidateOrder1 = null;
    target.editAdressOrder = null;
    target.privateProgress = null;

    // Removing the listeners releases their captured reference to the fragment.
    viewButtonAddAddress.setOnClickListener(null);
    viewButtonAddAddress = null;
    viewContCase2Order1.setOnClickListener(null);
    viewContCase2Order1 = null;
    viewEditAdressOrder.setOnClickListener(null);
    viewEditAdressOrder = null;
  }
}

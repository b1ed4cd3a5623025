/*
 * Binds the balance row's holder. Only the balance TextView is stored in the holder. The add and
 * transfer buttons are kept only in this binding, because the holder needs them just to receive
 * clicks. unbind clears the balance field and both listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds the balance row: the balance text, and the add and transfer buttons.
 */
public final class AdapterMoneyList$HHeader_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A repeated unbind throws.
   */
  private AdapterMoneyList.HHeader target;

  private View addView;
  private View transferView;

  @UiThread
  public AdapterMoneyList$HHeader_ViewBinding(final AdapterMoneyList.HHeader target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no balance view of TextView type. getView writes the formatted
    // balance here.
    target.balance = Utils.findRequiredViewAsType(source, R.id.i_money_header_balance, "field 'balance'", TextView.class);
    // Not assigned to the holder. The view is kept here only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.i_money_header_add, "method 'onAddBalance'");
    addView = view;
    view.setOnClickListener(new HeaderAddBalanceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.i_money_header_transfer, "method 'onTransferBalance'");
    transferView = view;
    view.setOnClickListener(new HeaderTransferBalanceClickListener(this, target));
  }

  @Override
  public void unbind() {
    AdapterMoneyList.HHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's text reference, so getView must not reuse this holder afterwards.
    target.balance = null;

    addView.setOnClickListener(null);
    addView = null;
    transferView.setOnClickListener(null);
    transferView = null;
  }
}

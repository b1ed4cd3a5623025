/*
 * Binds FFreeSetTariff's tariff list and attaches click listeners to its ready and cancel buttons.
 * The button views are stored so unbind can detach their listeners. unbind nulls the fragment's
 * field and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FFreeSetTariff_ViewBinding implements Unbinder {
  private FFreeSetTariff target;

  private View viewReadyAddress;

  private View viewCancel;

  @UiThread
  public FFreeSetTariff_ViewBinding(final FFreeSetTariff target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id or the view is not a RecyclerView.
    target.tariffList = Utils.findRequiredViewAsType(source, R.id.tariff_list, "field 'tariffList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aa_button_ready_address, "method 'toOptions'");
    viewReadyAddress = view;
    view.setOnClickListener(new TariffOptionsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
    viewCancel = view;
    view.setOnClickListener(new TariffCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    FFreeSetTariff target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tariffList = null;

    // Listeners are removed so the buttons no longer reference this binding or the fragment.
    viewReadyAddress.setOnClickListener(null);
    viewReadyAddress = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

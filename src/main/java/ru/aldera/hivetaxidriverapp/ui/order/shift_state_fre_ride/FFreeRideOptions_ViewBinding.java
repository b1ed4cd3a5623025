/*
 * Binds FFreeRideOptions' options list and routes clicks on the ready and cancel buttons to
 * listeners. The two button views are kept so unbind can remove their listeners. unbind clears the
 * fragment's field and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FFreeRideOptions_ViewBinding implements Unbinder {
  private FFreeRideOptions target;

  private View viewReadyAddress;

  private View viewCancel;

  @UiThread
  public FFreeRideOptions_ViewBinding(final FFreeRideOptions target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id or the view is not a LinearLayout.
    target.optionsList = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'optionsList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.aa_button_ready_address, "method 'onReady'");
    viewReadyAddress = view;
    view.setOnClickListener(new OptionsReadyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
    viewCancel = view;
    view.setOnClickListener(new OptionsCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    FFreeRideOptions target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsList = null;

    // Detaching the listeners releases the references the buttons hold to this binding and the
    // fragment.
    viewReadyAddress.setOnClickListener(null);
    viewReadyAddress = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

/*
 * Connects an FFreeRideMap's view fields to views in its inflated layout and attaches click
 * listeners to four of those views. The constructor looks up each required view by id and casts it
 * to the declared type. It keeps every view that has a listener in a field of its own so that
 * unbind can detach the listener later. unbind clears the fragment's fields and those listeners,
 * and it may run only once per binding.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FFreeRideMap_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind call, which is how a second call is detected.
   */
  private FFreeRideMap target;

  private View viewClearAddress;

  private View viewReadyAddress;

  private View viewBack;

  private View viewCancel;

  @UiThread
  public FFreeRideMap_ViewBinding(final FFreeRideMap target, View source) {
    this.target = target;

    View view;
    target.aaAdressValue = Utils.findRequiredViewAsType(source, R.id.aa_adress_value, "field 'aaAdressValue'", TextView.class);
    target.meaAdressList = Utils.findRequiredViewAsType(source, R.id.mea_adress_list, "field 'meaAdressList'", RecyclerView.class);
    // The clear-address view is both a field and a click target, so it is looked up once and then
    // cast, instead of being found twice.
    view = Utils.findRequiredView(source, R.id.mea_clear_address, "field 'meaClearAddress' and method 'clAddress'");
    target.meaClearAddress = Utils.castView(view, R.id.mea_clear_address, "field 'meaClearAddress'", ImageView.class);
    viewClearAddress = view;
    view.setOnClickListener(new MapAddressClickListener(this, target));
    target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
    target.meaSearchAddress = Utils.findRequiredViewAsType(source, R.id.mea_search_address, "field 'meaSearchAddress'", EditText.class);
    target.contSearch = Utils.findRequiredViewAsType(source, R.id.cont_search, "field 'contSearch'", LinearLayout.class);
    target.setFocus = Utils.findRequiredViewAsType(source, R.id.set_focus, "field 'setFocus'", FrameLayout.class);
    // The ready, back and cancel views only receive listeners, so they are not cast or stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.aa_button_ready_address, "method 'onReady'");
    viewReadyAddress = view;
    view.setOnClickListener(new MapReadyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new MapBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new MapCancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    FFreeRideMap target = this.target;
    // A second unbind throws instead of silently doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aaAdressValue = null;
    target.meaAdressList = null;
    target.meaClearAddress = null;
    target.icSearch = null;
    target.meaSearchAddress = null;
    target.contSearch = null;
    target.setFocus = null;

    // Removing the listeners stops the views from keeping the binding and the fragment reachable
    // after unbind.
    viewClearAddress.setOnClickListener(null);
    viewClearAddress = null;
    viewReadyAddress.setOnClickListener(null);
    viewReadyAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

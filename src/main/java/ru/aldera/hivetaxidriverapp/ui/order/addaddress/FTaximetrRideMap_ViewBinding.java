/*
 * Wires the views of FTaximetrRideMap's layout into its fields and attaches the four click
 * handlers that call clAddress, onReady, onBack and onCancel. unbind reverses this by clearing the
 * fields and detaching the handlers. The binding then becomes unusable.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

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

public final class FTaximetrRideMap_ViewBinding implements Unbinder {
  private FTaximetrRideMap host;

  private View clearAddressView;

  private View readyView;

  private View backView;

  private View cancelView;

  /**
   * Each required lookup throws when the id is missing from the layout, and the quoted field or
   * method name appears in that message. The four clickable views are kept here so unbind can
   * detach their listeners later. mea_clear_address is both a field and a click target, so it is
   * looked up once, cast, and also given a listener.
   */
  @UiThread
  public FTaximetrRideMap_ViewBinding(FTaximetrRideMap host, View source) {
    this.host = host;
    host.meaSearchAddress = Utils.findRequiredViewAsType(source, R.id.mea_search_address, "field 'meaSearchAddress'", EditText.class);
    host.contSearch = Utils.findRequiredViewAsType(source, R.id.cont_search, "field 'contSearch'", LinearLayout.class);
    host.aaAdressValue = Utils.findRequiredViewAsType(source, R.id.aa_adress_value, "field 'aaAdressValue'", TextView.class);
    host.meaAdressList = Utils.findRequiredViewAsType(source, R.id.mea_adress_list, "field 'meaAdressList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mea_clear_address, "field 'meaClearAddress' and method 'clAddress'");
    host.meaClearAddress = Utils.castView(view, R.id.mea_clear_address, "field 'meaClearAddress'", ImageView.class);
    clearAddressView = view;
    view.setOnClickListener(new ClearClickListener(this, host));
    host.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
    host.setFocus = Utils.findRequiredViewAsType(source, R.id.set_focus, "field 'setFocus'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.aa_button_ready_address, "method 'onReady'");
    readyView = view;
    view.setOnClickListener(new MapReadyClickListener(this, host));
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, host));
    view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new MapCancelClickListener(this, host));
  }

  /**
   * A second call throws because host is already null. The host fields are cleared first, and then
   * each listener is removed and its view reference dropped.
   */
  @Override
  public void unbind() {
    FTaximetrRideMap host = this.host;
    if (host == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.host = null;

    host.meaSearchAddress = null;
    host.contSearch = null;
    host.aaAdressValue = null;
    host.meaAdressList = null;
    host.meaClearAddress = null;
    host.icSearch = null;
    host.setFocus = null;

    clearAddressView.setOnClickListener(null);
    clearAddressView = null;
    readyView.setOnClickListener(null);
    readyView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

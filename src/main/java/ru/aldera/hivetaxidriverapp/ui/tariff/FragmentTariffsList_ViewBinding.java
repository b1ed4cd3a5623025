/*
 * Assigns FragmentTariffsList's view fields from the layout and routes clicks on the close button
 * to onTariffClose through TariffsListClickListener. unbind clears the fields and the listener,
 * and it throws if called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentTariffsList_ViewBinding implements Unbinder {
  private FragmentTariffsList target;

  /**
   * Held so unbind can remove the click listener independently of the fragment's tariffClose
   * field.
   */
  private View tariffCloseView;

  @UiThread
  public FragmentTariffsList_ViewBinding(final FragmentTariffsList target, View source) {
    this.target = target;

    // Required lookups fail for a missing id or a wrong view type, and this includes the toolbar
    // that variant 0 hides.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.tariffList = Utils.findRequiredViewAsType(source, R.id.my_tariff_list, "field 'tariffList'", RecyclerView.class);
    target.setTariffInfo = Utils.findRequiredViewAsType(source, R.id.set_tariff_info, "field 'setTariffInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.set_tariff_close, "field 'tariffClose' and method 'onTariffClose'");
    target.tariffClose = Utils.castView(view, R.id.set_tariff_close, "field 'tariffClose'", TextView.class);
    tariffCloseView = view;
    view.setOnClickListener(new TariffsListClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentTariffsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tariffList = null;
    target.setTariffInfo = null;
    target.tariffClose = null;

    // Removing the listener releases its references to this binding and to the fragment.
    tariffCloseView.setOnClickListener(null);
    tariffCloseView = null;
  }
}

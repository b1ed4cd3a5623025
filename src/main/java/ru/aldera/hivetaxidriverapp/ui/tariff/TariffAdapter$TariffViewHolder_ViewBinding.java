/*
 * Binds the row's views into TariffAdapter$TariffViewHolder fields and sends taps on the cont_view
 * container to onItemClick through TariffItemClickListener. unbind clears the fields and the
 * listener, and it throws when repeated.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class TariffAdapter$TariffViewHolder_ViewBinding implements Unbinder {
  private TariffAdapter$TariffViewHolder target;

  /**
   * The container gets a listener but no field on the holder, so this reference is the only way
   * unbind can reach it.
   */
  private View contView;

  @UiThread
  public TariffAdapter$TariffViewHolder_ViewBinding(final TariffAdapter$TariffViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.descriptionInfo = Utils.findRequiredViewAsType(source, R.id.description_info, "field 'descriptionInfo'", TextView.class);
    // listSeparator is looked up as a plain View because only its visibility changes.
    target.listSeparator = Utils.findRequiredView(source, R.id.list_separator, "field 'listSeparator'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cont_view, "method 'onItemClick'");
    contView = view;
    view.setOnClickListener(new TariffItemClickListener(this, target));
  }

  @Override
  public void unbind() {
    TariffAdapter$TariffViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.cost = null;
    target.descriptionInfo = null;
    target.listSeparator = null;
    target.description = null;

    // Clearing the listener drops its hold on this binding and on the holder.
    contView.setOnClickListener(null);
    contView = null;
  }
}

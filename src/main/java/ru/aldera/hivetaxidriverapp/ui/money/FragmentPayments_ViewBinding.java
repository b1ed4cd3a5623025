/*
 * ButterKnife view binding for FragmentPayments: the constructor fills the fragment's list view
 * and toolbar from required ids in the inflated layout, throwing if either is absent, and unbind
 * sets them to null.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentPayments_ViewBinding implements Unbinder {
  private FragmentPayments target;

  @UiThread
  public FragmentPayments_ViewBinding(FragmentPayments target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.payments_list_view, "field 'listView'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fphome_toolbar, "field 'toolbar'", ToolbarV1.class);
  }

  @Override
  public void unbind() {
    FragmentPayments target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.toolbar = null;
  }
}

/*
 * Binds FRegListData's search field and list from the inflated view and clears them again on
 * unbind. The constructor fills the fields when the view is built; unbind drops them afterwards.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds FRegListData's search field and list. unbind() may run only once.
 */
public final class FRegListData_ViewBinding implements Unbinder {
  private FRegListData target;

  @UiThread
  public FRegListData_ViewBinding(FRegListData target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // so a layout mismatch shows up at once.
    target.regEditFilter = Utils.findRequiredViewAsType(source, R.id.reg_edit_filter, "field 'regEditFilter'", EditText.class);
    target.regListData = Utils.findRequiredViewAsType(source, R.id.reg_list_data, "field 'regListData'", ListView.class);
  }

  @Override
  public void unbind() {
    FRegListData target = this.target;
    // target is cleared before the fields, so a second call hits the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no reference to the old views once they are unbound.
    target.regEditFilter = null;
    target.regListData = null;
  }
}

/*
 * Fills FragmentEditTariff's view fields from the inflated layout and wires the action button to
 * closePlan through EditTariffClickListener. unbind reverses this and may run only once; a second
 * call throws because target is already null.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentEditTariff_ViewBinding implements Unbinder {
  private FragmentEditTariff target;

  /**
   * Kept so unbind can detach the click listener after the fragment's closePlan field is cleared.
   */
  private View closePlanView;

  @UiThread
  public FragmentEditTariff_ViewBinding(final FragmentEditTariff target, View source) {
    this.target = target;

    // Each required lookup fails when the layout lacks the id or the view has another type, so the
    // layout and these fields must change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.descriptionInfo = Utils.findRequiredViewAsType(source, R.id.description_info, "field 'descriptionInfo'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_plan, "field 'closePlan' and method 'closePlan'");
    target.closePlan = Utils.castView(view, R.id.close_plan, "field 'closePlan'", TextView.class);
    closePlanView = view;
    view.setOnClickListener(new EditTariffClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentEditTariff target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.name = null;
    target.cost = null;
    target.descriptionInfo = null;
    target.description = null;
    target.closePlan = null;

    // Detaching the listener drops its references to this binding and to the fragment.
    closePlanView.setOnClickListener(null);
    closePlanView = null;
  }
}

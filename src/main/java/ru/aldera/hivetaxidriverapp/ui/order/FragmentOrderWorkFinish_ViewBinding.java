/*
 * Binds the finish screen's layout to the fragment's fields, attaches four click listeners, and
 * releases both on unbind. The constructor fills fifteen fragment fields from the inflated view.
 * Four click targets are the action button, the edit control, the toolbar action button and the
 * phone number. The last two have no fields and are looked up only to receive listeners. Each
 * listener is its own class built with this binding and the fragment, and the four views are kept
 * here so unbind can detach them. unbind is valid once after construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentOrderWorkFinish_ViewBinding implements Unbinder {
  private FragmentOrderWorkFinish target;

  /**
   * These four references exist only to remove the listeners in unbind.
   */
  private View actionButtonView;

  private View editView;

  private View toolbarActionView;

  private View phoneNumberView;

  @UiThread
  public FragmentOrderWorkFinish_ViewBinding(final FragmentOrderWorkFinish target, View source) {
    this.target = target;

    View view;
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
    // Fields declared as plain View are assigned straight from the lookup. Typed fields go through
    // findRequiredViewAsType, which also checks the class.
    target.bodyFinishInfo = Utils.findRequiredView(source, R.id.body_finish_info, "field 'bodyFinishInfo'");
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusValue'", TextView.class);
    target.bonusContainer = Utils.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
    target.beznalCont = Utils.findRequiredView(source, R.id.i_o_beznal, "field 'beznalCont'");
    target.owfListInfo = Utils.findRequiredViewAsType(source, R.id.owf_list_info, "field 'owfListInfo'", LinearLayout.class);
    target.listTotalUsedBonuses = Utils.findRequiredViewAsType(source, R.id.owf_list_total_usedBonuses, "field 'listTotalUsedBonuses'", LinearLayout.class);
    target.contRoute = Utils.findRequiredViewAsType(source, R.id.owf_list_route, "field 'contRoute'", LinearLayout.class);
    // The action button is both a field and a click target, so the same looked-up view is cast,
    // saved and given its listener.
    view = Utils.findRequiredView(source, R.id.owf_action_button, "field 'owfActionButton' and method 'onCheckActionButtonClicked'");
    target.owfActionButton = Utils.castView(view, R.id.owf_action_button, "field 'owfActionButton'", TextView.class);
    actionButtonView = view;
    view.setOnClickListener(new WorkFinishCheckClickListener(this, target));
    target.separatorAddress = Utils.findRequiredView(source, R.id.separator_address, "field 'separatorAddress'");
    view = Utils.findRequiredView(source, R.id.f_o_w_edit, "field 'wEdit' and method 'onEditCost'");
    // wEdit is a plain View field, so the looked-up view is assigned without castView and also
    // serves as the edit click target.
    target.wEdit = view;
    editView = view;
    view.setOnClickListener(new WorkFinishEditCostClickListener(this, target));
    target.loyaltyContainer = Utils.findRequiredView(source, R.id.loyalty_container, "field 'loyaltyContainer'");
    target.loyaltyValue = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'loyaltyValue'", TextView.class);
    target.cashLessOrderInfoText = Utils.findRequiredViewAsType(source, R.id.cashLessOrderInfoText, "field 'cashLessOrderInfoText'", TextView.class);
    target.icCashLessOrderInfo = Utils.findRequiredViewAsType(source, R.id.icCashLessOrderInfo, "field 'icCashLessOrderInfo'", ImageView.class);
    // toolbar_action_button and phone_number have no fragment fields; they are looked up only to
    // attach listeners, but both ids must still exist or the lookup fails.
    view = Utils.findRequiredView(source, R.id.toolbar_action_button, "method 'onToolbarActionButtonClicked'");
    toolbarActionView = view;
    view.setOnClickListener(new FinishToolbarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.phone_number, "method 'onOpenOptionsMenuClicked'");
    phoneNumberView = view;
    view.setOnClickListener(new FinishOptionsMenuClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentOrderWorkFinish target = this.target;
    // A second unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding views after they are released.
    target.totalValue = null;
    target.bodyFinishInfo = null;
    target.bonusValue = null;
    target.bonusContainer = null;
    target.beznalCont = null;
    target.owfListInfo = null;
    target.listTotalUsedBonuses = null;
    target.contRoute = null;
    target.owfActionButton = null;
    target.separatorAddress = null;
    target.wEdit = null;
    target.loyaltyContainer = null;
    target.loyaltyValue = null;
    target.cashLessOrderInfoText = null;
    target.icCashLessOrderInfo = null;

    // All four listeners are detached, one for each view saved in the constructor. Views bound
    // only as fields never had a listener set here.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    editView.setOnClickListener(null);
    editView = null;
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
  }
}

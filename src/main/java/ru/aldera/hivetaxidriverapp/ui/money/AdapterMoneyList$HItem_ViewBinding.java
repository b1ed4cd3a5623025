/*
 * Binds the views of one operation row into its holder. No click listeners are attached here. The
 * adapter sets one listener on the whole row when it inflates the row. Every lookup is required,
 * so a layout missing any of these ids fails at bind time.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds the views of one operation row.
 */
public final class AdapterMoneyList$HItem_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private AdapterMoneyList.HItem target;

  @UiThread
  public AdapterMoneyList$HItem_ViewBinding(AdapterMoneyList.HItem target, View source) {
    this.target = target;

    // The date and amount must be TextViews, because getView sets their text on every bind.
    target.iMoneyListDate = Utils.findRequiredViewAsType(source, R.id.i_money_list_date, "field 'iMoneyListDate'", TextView.class);
    target.iMoneyListAmount = Utils.findRequiredViewAsType(source, R.id.i_money_list_amount, "field 'iMoneyListAmount'", TextView.class);
    // Both icons are looked up as plain Views, since they are only faded in or out.
    target.iMoneyListOpen = Utils.findRequiredView(source, R.id.i_money_list_open, "field 'iMoneyListOpen'");
    target.iMoneyListClose = Utils.findRequiredView(source, R.id.i_money_list_close, "field 'iMoneyListClose'");
    // The container is a plain View. expandComment uses its width to measure the comment and
    // animates its height.
    target.iMoneyListCommentContainer = Utils.findRequiredView(source, R.id.i_money_list_comment_container, "field 'iMoneyListCommentContainer'");
    target.iMoneyListComment = Utils.findRequiredViewAsType(source, R.id.i_money_list_comment, "field 'iMoneyListComment'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMoneyList.HItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared, because no listeners were attached here.
    target.iMoneyListDate = null;
    target.iMoneyListAmount = null;
    target.iMoneyListOpen = null;
    target.iMoneyListClose = null;
    target.iMoneyListCommentContainer = null;
    target.iMoneyListComment = null;
  }
}

/*
 * Binds one filter row's holder. Each tab view goes both into the holder's field and into a local
 * field of this binding. The holder fields let getView mark the selected tab. The local fields let
 * unbind remove the listeners. A tap on a tab goes to its listener, which is given this binding
 * and the holder.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds the three filter tabs of the list row; a tap goes to onTab1/2/3Clicked.
 */
public final class AdapterMoneyList$HFilter_ViewBinding implements Unbinder {
  /**
   * Null once unbound. A second unbind then throws IllegalStateException.
   */
  private AdapterMoneyList.HFilter target;

  private View tab1View;
  private View tab2View;
  private View tab3View;

  @UiThread
  public AdapterMoneyList$HFilter_ViewBinding(final AdapterMoneyList.HFilter target, View source) {
    this.target = target;

    View view;
    // The tab view is a plain View, because the adapter only toggles its selected state. Its
    // quoted text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.i_money_filter_tab1, "field 'tab1' and method 'onTab1Clicked'");
    // Written into the holder so getView can call setSelected on it.
    target.tab1 = view;
    tab1View = view;
    view.setOnClickListener(new FilterTab1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.i_money_filter_tab2, "field 'tab2' and method 'onTab2Clicked'");
    target.tab2 = view;
    tab2View = view;
    view.setOnClickListener(new FilterTab2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.i_money_filter_tab3, "field 'tab3' and method 'onTab3Clicked'");
    target.tab3 = view;
    tab3View = view;
    view.setOnClickListener(new FilterTab3ClickListener(this, target));
  }

  @Override
  public void unbind() {
    AdapterMoneyList.HFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's tab references are cleared before the listeners. After unbind, the holder can
    // no longer be rendered.
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;

    // Drops each listener so the recycled row no longer calls back into the holder.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}

/*
 * Connects a FragmentMoney to its layout. The constructor stores the toolbar, the pager and the
 * three period tabs in the fragment, and gives each tab a listener built from this binding and the
 * fragment. unbind nulls those fields, detaches the three listeners and can run only once, because
 * the first call nulls target and a second one throws.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Binds the toolbar, the pager and the three period tabs; a tab tap goes to onTab1/2/3Clicked.
 */
public final class FragmentMoney_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this field and fails.
   */
  private FragmentMoney target;

  private View tab1View;
  private View tab2View;
  private View tab3View;

  @UiThread
  public FragmentMoney_ViewBinding(final FragmentMoney target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.money_toolbar, "field 'toolbar'", ToolbarV1.class);
    // Throws at bind time if the id is missing or is not a ViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.money_pager, "field 'pager'", ViewPager.class);
    // Each tab is both a fragment field and a click source, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.money_tab1, "field 'tab1' and method 'onTab1Clicked'");
    target.tab1 = view;
    tab1View = view;
    // The listener holds this binding and the fragment, and is removed again in unbind.
    view.setOnClickListener(new FragmentMoneyTab1Click(this, target));
    view = Utils.findRequiredView(source, R.id.money_tab2, "field 'tab2' and method 'onTab2Clicked'");
    target.tab2 = view;
    tab2View = view;
    view.setOnClickListener(new FragmentMoneyTab2Click(this, target));
    view = Utils.findRequiredView(source, R.id.money_tab3, "field 'tab3' and method 'onTab3Clicked'");
    target.tab3 = view;
    tab3View = view;
    view.setOnClickListener(new FragmentMoneyTab3Click(this, target));
  }

  @Override
  public void unbind() {
    FragmentMoney target = this.target;
    // A second unbind throws here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;

    // The binding's own copies are used here, since the fragment's tab fields were nulled just
    // above.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}

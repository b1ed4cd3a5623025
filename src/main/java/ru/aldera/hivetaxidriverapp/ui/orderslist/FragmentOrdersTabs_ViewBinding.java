/*
 * Connects the orders-tabs fragment to its layout. The constructor finds each view by id, fills
 * the FragmentOrdersTabs fields, builds four view arrays for the tab strip and attaches six click
 * listeners; unbind undoes this. The tab containers order_tabs_1 to order_tabs_4 are looked up
 * twice, once as click targets kept here and once into the tabCont array, and both lookups return
 * the same views. Construct the binding on the UI thread once the layout is inflated, and call
 * unbind once.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentOrdersTabs_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind checks this and throws.
   */
  private FragmentOrdersTabs target;

  /**
   * Click views kept only so that unbind can remove their listeners; tab1View to tab4View are the
   * same views that end up in tabCont.
   */
  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  private View driverOfflineView;

  private View radarPrefixInfoView;

  @UiThread
  public FragmentOrdersTabs_ViewBinding(FragmentOrdersTabs target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.orders_tabs_viewpager, "field 'mViewPager'", ViewPager.class);
    // Looked up once as a View and then cast, so the field and the listener share the object. The
    // lookup throws with this description if the id is absent.
    view = Utils.findRequiredView(source, R.id.button_driver_offline, "field 'buttonDriverOffline' and method 'setDriverOffline'");
    target.buttonDriverOffline = Utils.castView(view, R.id.button_driver_offline, "field 'buttonDriverOffline'", LinearLayout.class);
    driverOfflineView = view;
    view.setOnClickListener(new DriverOfflineClickListener(this, target));
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.order_tabs_toolbar, "field 'vToolbar'", ToolbarV1.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.radar_switcher, "field 'switcher'", DefSwitch.class);
    target.radarHeader = Utils.findRequiredViewAsType(source, R.id.radar_header, "field 'radarHeader'", LinearLayout.class);
    target.radarTextStatysInfo = Utils.findRequiredViewAsType(source, R.id.radar_text_statys_info, "field 'radarTextStatysInfo'", TextView.class);
    target.radarCostStatysInfo = Utils.findRequiredViewAsType(source, R.id.radar_cost_statys_info, "field 'radarCostStatysInfo'", TextView.class);
    target.radarKmInfo = Utils.findRequiredViewAsType(source, R.id.radar_km_info, "field 'radarKmInfo'", TextView.class);
    target.radarCurrencyString = Utils.findRequiredViewAsType(source, R.id.radar_currency_string, "field 'radarCurrencyString'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radar_prefix_info, "field 'radarPrefixInfo' and method 'onShowSettingsRadar'");
    // radarPrefixInfo needs no cast, so the found view is stored as it is.
    target.radarPrefixInfo = view;
    radarPrefixInfoView = view;
    view.setOnClickListener(new SettingsRadarClickListener(this, target));
    target.radarKm = Utils.findRequiredViewAsType(source, R.id.radar_km, "field 'radarKm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_tabs_1, "method 'onTab1Clicked'");
    tab1View = view;
    view.setOnClickListener(new Tab1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_tabs_2, "method 'onTab2Clicked'");
    tab2View = view;
    view.setOnClickListener(new Tab2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_tabs_3, "method 'onTab3Clicked'");
    tab3View = view;
    view.setOnClickListener(new Tab3ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_tabs_4, "method 'onTab4Clicked'");
    tab4View = view;
    view.setOnClickListener(new Tab4ClickListener(this, target));
    // arrayFilteringNull drops null entries, but findRequiredView throws instead of returning
    // null. Each array therefore holds every listed view in id order, and index i means tab i+1 in
    // each of them.
    target.tabIndictors = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.order_tabs_indicator1, "field 'tabIndictors'"),
        Utils.findRequiredView(source, R.id.order_tabs_indicator2, "field 'tabIndictors'"),
        Utils.findRequiredView(source, R.id.order_tabs_indicator3, "field 'tabIndictors'"),
        Utils.findRequiredView(source, R.id.order_tabs_indicator4, "field 'tabIndictors'"));
    // These are the same four tab views as the click targets above, gathered here for indexed
    // access.
    target.tabCont = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.order_tabs_1, "field 'tabCont'"),
        Utils.findRequiredView(source, R.id.order_tabs_2, "field 'tabCont'"),
        Utils.findRequiredView(source, R.id.order_tabs_3, "field 'tabCont'"),
        Utils.findRequiredView(source, R.id.order_tabs_4, "field 'tabCont'"));
    target.tabNames = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.order_tabs_name1, "field 'tabNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.order_tabs_name2, "field 'tabNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.order_tabs_name3, "field 'tabNames'", TextView.class));
    target.tabIcons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name1, "field 'tabIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name2, "field 'tabIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name3, "field 'tabIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name4, "field 'tabIcons'", ImageView.class));
  }

  /**
   * Clears the fragment's fields, including the four arrays, then strips the listeners from the
   * stored click views.
   */
  @Override
  public void unbind() {
    FragmentOrdersTabs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.buttonDriverOffline = null;
    target.vToolbar = null;
    target.switcher = null;
    target.radarHeader = null;
    target.radarTextStatysInfo = null;
    target.radarCostStatysInfo = null;
    target.radarKmInfo = null;
    target.radarCurrencyString = null;
    target.radarPrefixInfo = null;
    target.radarKm = null;
    target.tabIndictors = null;
    target.tabCont = null;
    target.tabNames = null;
    target.tabIcons = null;

    // Removing the listeners drops the views' references to this binding and to the fragment.
    driverOfflineView.setOnClickListener(null);
    driverOfflineView = null;
    radarPrefixInfoView.setOnClickListener(null);
    radarPrefixInfoView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
  }
}

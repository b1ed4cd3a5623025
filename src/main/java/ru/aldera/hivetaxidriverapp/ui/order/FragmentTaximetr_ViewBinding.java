/*
 * Wires a FragmentTaximetr to its inflated layout and later detaches it. The constructor stores
 * looked-up views in the fragment's fields and attaches debouncing click listeners, each
 * forwarding to one fragment method. Three views (cont_rel, tt_button_idle, tt_button_exempt) are
 * both a fragment field and a click target. All twelve clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners after nulling the fragment's fields.
 * unbind works once per binding; a second call throws because target is already null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentTaximetr_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which is what the guard in unbind checks.
   */
  private FragmentTaximetr target;

  /**
   * Each view field from here down exists only so unbind can detach that view's click listener.
   */
  private View viewContRel;

  private View viewButtonIdle;

  private View viewButtonExempt;

  private View viewMenuIcon;

  private View viewMenu;

  private View viewButtonFinish;

  private View viewButtonNavi;

  private View viewCall;

  private View viewCloseOption;

  private View viewWorkCallCont;

  private View viewOptionCallDisp;

  private View viewOptionCallClient;

  /**
   * Lookups run in the order written, so the first id missing from source throws and leaves every
   * later field and listener unset.
   */
  @UiThread
  public FragmentTaximetr_ViewBinding(final FragmentTaximetr target, View source) {
    this.target = target;

    View view;
    // No class argument is given here, so the field takes whatever View subclass the layout has
    // without a type check.
    target.bonusCont = Utils.findRequiredView(source, R.id.tt_bonus_cont, "field 'bonusCont'");
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.tt_bonus_value, "field 'bonusValue'", TextView.class);
    target.pagName = Utils.findRequiredViewAsType(source, R.id.tt_app_name, "field 'pagName'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.tt_short_name, "field 'shortName'", TextView.class);
    target.timeRoute = Utils.findRequiredViewAsType(source, R.id.tt_time_route, "field 'timeRoute'", TextView.class);
    target.workCall = Utils.findRequiredView(source, R.id.tt_work_call, "field 'workCall'");
    // One lookup serves both the contRel field and its click listener; the quoted text names both
    // so a failed lookup reports them together.
    view = Utils.findRequiredView(source, R.id.cont_rel, "field 'contRel' and method 'onContRel'");
    target.contRel = view;
    viewContRel = view;
    // Debouncing drops a tap that arrives before the main thread has handled the previous one, so
    // a double tap calls onContRel once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onContRel();
      }
    });
    target.adressStart = Utils.findRequiredViewAsType(source, R.id.adress_start, "field 'adressStart'", TextView.class);
    target.kmRoute = Utils.findRequiredViewAsType(source, R.id.tt_km_route, "field 'kmRoute'", TextView.class);
    target.speedRoute = Utils.findRequiredViewAsType(source, R.id.tt_speede_route, "field 'speedRoute'", TextView.class);
    target.rub = Utils.findRequiredViewAsType(source, R.id.tt_rub, "field 'rub'", TextView.class);
    target.kop = Utils.findRequiredViewAsType(source, R.id.tt_kop, "field 'kop'", TextView.class);
    target.buttonStatusIdle = Utils.findRequiredViewAsType(source, R.id.tt_button_ic_status, "field 'buttonStatusIdle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tt_button_idle, "field 'buttonIdle' and method 'onIdleButtonClicked'");
    // castView type-checks the already found view for the LinearLayout field, while the listener
    // is attached to the untyped view.
    target.buttonIdle = Utils.castView(view, R.id.tt_button_idle, "field 'buttonIdle'", LinearLayout.class);
    viewButtonIdle = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onIdleButtonClicked();
      }
    });
    target.ttIdleTimeOnValue = Utils.findRequiredViewAsType(source, R.id.tt_idle_time_value, "field 'ttIdleTimeOnValue'", TextView.class);
    target.ttIdleTime = Utils.findRequiredViewAsType(source, R.id.tt_idle_time, "field 'ttIdleTime'", TextView.class);
    target.layotGpsInfo = Utils.findRequiredView(source, R.id.layout_gps_info, "field 'layotGpsInfo'");
    target.connectInfo = Utils.findRequiredView(source, R.id.layot_connect_info, "field 'connectInfo'");
    target.errorViewG = Utils.findRequiredView(source, R.id.error_view_gps, "field 'errorViewG'");
    target.errorViewC = Utils.findRequiredView(source, R.id.error_view_con, "field 'errorViewC'");
    target.textTipeCost = Utils.findRequiredViewAsType(source, R.id.tt_text_tipe_cost, "field 'textTipeCost'", TextView.class);
    target.contTipeCost = Utils.findRequiredView(source, R.id.tt_cont_tipe_cost, "field 'contTipeCost'");
    target.iconTipeCost = Utils.findRequiredViewAsType(source, R.id.tt_icon_tipe_cost, "field 'iconTipeCost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tt_button_exempt, "field 'buttonExempt' and method 'onExemptClicked'");
    target.buttonExempt = Utils.castView(view, R.id.tt_button_exempt, "field 'buttonExempt'", LinearLayout.class);
    viewButtonExempt = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onExemptClicked();
      }
    });
    target.infoWait = Utils.findRequiredViewAsType(source, R.id.tt_info_wait, "field 'infoWait'", TextView.class);
    target.icTimeRoute = Utils.findRequiredView(source, R.id.tt_ic_time_route, "field 'icTimeRoute'");
    // From here the clickable views get no fragment field; they only forward clicks.
    view = Utils.findRequiredView(source, R.id.ic_tt_menu, "method 'onOpenSlideMenuClicked'");
    viewMenuIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onOpenSlideMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_menu, "method 'onMenuClicked'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_button_finish, "method 'onFinishClicked'");
    viewButtonFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_button_navi, "method 'onNaviClicked'");
    viewButtonNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onNaviClicked();
      }
    });
    // This view forwards to onShowOptionButtonPressed, while tt_close_optin and tt_work_call_cont
    // below both forward to onHideOptionButtonPressed, so a tap on either calls the same handler.
    view = Utils.findRequiredView(source, R.id.ic_tt_call, "method 'onShowOptionButtonPressed'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onShowOptionButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_close_optin, "method 'onHideOptionButtonPressed'");
    viewCloseOption = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onHideOptionButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_work_call_cont, "method 'onHideOptionButtonPressed'");
    viewWorkCallCont = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onHideOptionButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_option_call_disp, "method 'onCallDisp'");
    viewOptionCallDisp = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onCallDisp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_option_call_client, "method 'onCallClient'");
    viewOptionCallClient = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onCallClient();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentTaximetr target = this.target;
    // A second unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field set in the constructor, including contRel, buttonIdle and
    // buttonExempt, which also appear among the listener views below.
    target.bonusCont = null;
    target.bonusValue = null;
    target.pagName = null;
    target.shortName = null;
    target.timeRoute = null;
    target.workCall = null;
    target.contRel = null;
    target.adressStart = null;
    target.kmRoute = null;
    target.speedRoute = null;
    target.rub = null;
    target.kop = null;
    target.buttonStatusIdle = null;
    target.buttonIdle = null;
    target.ttIdleTimeOnValue = null;
    target.ttIdleTime = null;
    target.layotGpsInfo = null;
    target.connectInfo = null;
    target.errorViewG = null;
    target.errorViewC = null;
    target.textTipeCost = null;
    target.contTipeCost = null;
    target.iconTipeCost = null;
    target.buttonExempt = null;
    target.infoWait = null;
    target.icTimeRoute = null;

    // Removing each listener releases the anonymous listener and, with it, its captured reference
    // to the fragment.
    viewContRel.setOnClickListener(null);
    viewContRel = null;
    viewButtonIdle.setOnClickListener(null);
    viewButtonIdle = null;
    viewButtonExempt.setOnClickListener(null);
    viewButtonExempt = null;
    viewMenuIcon.setOnClickListener(null);
    viewMenuIcon = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewButtonFinish.setOnClickListener(null);
    viewButtonFinish = null;
    viewButtonNavi.setOnClickListener(null);
    viewButtonNavi = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewCloseOption.setOnClickListener(null);
    viewCloseOption = null;
    viewWorkCallCont.setOnClickListener(null);
    viewWorkCallCont = null;
    viewOptionCallDisp.setOnClickListener(null);
    viewOptionCallDisp = null;
    viewOptionCallClient.setOnClickListener(null);
    viewOptionCallClient = null;
  }
}

/*
 * Wires a FragmentTaximetrOther to its inflated layout and later detaches it. The constructor
 * looks up six views by id and type and stores them in the fragment's fields. It then gives eight
 * other views a debouncing click listener, each forwarding to one fragment method, and keeps those
 * eight views in this object's own fields. unbind clears the fragment's fields and those
 * listeners. It can run only once per binding, because a second call finds target null and throws.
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

public final class FragmentTaximetrOther_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private FragmentTaximetrOther target;

  /**
   * Views with click listeners are held here, not on the fragment, only so unbind can remove their
   * listeners.
   */
  private View viewAddPoint;

  private View viewShowTaximeter;

  private View viewFinishTaximeter;

  private View viewExemptTaximeter;

  private View viewShowOrderInfo;

  private View viewMenu;

  private View viewShowNavi;

  private View viewAddAdress;

  @UiThread
  public FragmentTaximetrOther_ViewBinding(final FragmentTaximetrOther target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text only names the member in that error message.
    target.icAddAddress = Utils.findRequiredViewAsType(source, R.id.ic_add_address, "field 'icAddAddress'", ImageView.class);
    target.addAddressValue = Utils.findRequiredViewAsType(source, R.id.ic_add_address_value, "field 'addAddressValue'", TextView.class);
    target.exemptTaximeter = Utils.findRequiredViewAsType(source, R.id.t_other_exempt_taximeter_text, "field 'exemptTaximeter'", TextView.class);
    target.exemptTaximeterBlok = Utils.findRequiredViewAsType(source, R.id.t_other_exempt_taximeter_text_blok, "field 'exemptTaximeterBlok'", TextView.class);
    target.imageOtherLamp = Utils.findRequiredViewAsType(source, R.id.ic_image_other_lamp, "field 'imageOtherLamp'", ImageView.class);
    target.contNameDisallowContractor = Utils.findRequiredViewAsType(source, R.id.cont_name_disallow_contractor, "field 'contNameDisallowContractor'", LinearLayout.class);
    // From here on the views are not stored on the fragment; each one exists only to forward its
    // clicks.
    view = Utils.findRequiredView(source, R.id.t_other_add_point, "method 'onAddPoint'");
    viewAddPoint = view;
    // The debouncing listener ignores a tap that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onAddPoint once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onAddPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_show_taximeter, "method 'onShowTaximeter'");
    viewShowTaximeter = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onShowTaximeter();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_finish_taximeter, "method 'onFinishClicked'");
    viewFinishTaximeter = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_exempt_taximeter, "method 'onExemptClicked'");
    viewExemptTaximeter = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onExemptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_show_order_info, "method 'onShowOrderWorkInfo'");
    viewShowOrderInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onShowOrderWorkInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_tt_menu, "method 'onBaskMenu'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onBaskMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_show_navi, "method 'onShowNavi'");
    viewShowNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onShowNavi();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_add_adress, "method 'onAddAdress'");
    viewAddAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onAddAdress();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentTaximetrOther target = this.target;
    // target is the only marker that the binding is still live, so a second unbind fails here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views of a layout that is being
    // torn down.
    target.icAddAddress = null;
    target.addAddressValue = null;
    target.exemptTaximeter = null;
    target.exemptTaximeterBlok = null;
    target.imageOtherLamp = null;
    target.contNameDisallowContractor = null;

    // Every anonymous listener captures target, so detaching each one drops that reference to the
    // fragment.
    viewAddPoint.setOnClickListener(null);
    viewAddPoint = null;
    viewShowTaximeter.setOnClickListener(null);
    viewShowTaximeter = null;
    viewFinishTaximeter.setOnClickListener(null);
    viewFinishTaximeter = null;
    viewExemptTaximeter.setOnClickListener(null);
    viewExemptTaximeter = null;
    viewShowOrderInfo.setOnClickListener(null);
    viewShowOrderInfo = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewShowNavi.setOnClickListener(null);
    viewShowNavi = null;
    viewAddAdress.setOnClickListener(null);
    viewAddAdress = null;
  }
}

/*
 * Connects the late-arrival fragment's back icon and six delay buttons to click listeners, and
 * removes them again on unbind. Only the back icon is stored in a fragment field. The delay
 * buttons are looked up just to attach listeners, one separate listener class per button, each
 * built with this binding and the fragment. Their references are kept here so unbind can clear
 * them. unbind is valid once after construction; it clears the fragment field and then detaches
 * all seven listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentOrderLateArrival_ViewBinding implements Unbinder {
  private FragmentOrderLateArrival target;

  /**
   * Saved click targets; they are held only so unbind can detach the listeners set in the
   * constructor.
   */
  private View backView;

  private View delayThreeView;

  private View delayFiveView;

  private View delayTenView;

  private View delayFifteenView;

  private View delayTwentyView;

  private View delayTwentyFiveView;

  @UiThread
  public FragmentOrderLateArrival_ViewBinding(final FragmentOrderLateArrival target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is looked up untyped, cast into the
    // field and then given its listener. A missing id fails the lookup with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.work_open_slide_menu, "field 'workOpenSlideMenu' and method 'onBack'");
    target.workOpenSlideMenu = Utils.castView(view, R.id.work_open_slide_menu, "field 'workOpenSlideMenu'", ImageView.class);
    backView = view;
    view.setOnClickListener(new LateArrivalBackClickListener(this, target));
    // The delay buttons have no fragment field, so the description names only the method. The
    // lookup still fails if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.button_delay_three, "method 'onClickButton'");
    delayThreeView = view;
    view.setOnClickListener(new LateArrivalFirstButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_delay_five, "method 'onClickButton'");
    delayFiveView = view;
    view.setOnClickListener(new LateArrivalSecondButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_delay_ten, "method 'onClickButton'");
    delayTenView = view;
    view.setOnClickListener(new LateArrivalThirdButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_delay_fifteen, "method 'onClickButton'");
    delayFifteenView = view;
    view.setOnClickListener(new LateArrivalFourthButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_delay_twenty, "method 'onClickButton'");
    delayTwentyView = view;
    view.setOnClickListener(new LateArrivalFifthButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_delay_twenty_five, "method 'onClickButton'");
    delayTwentyFiveView = view;
    view.setOnClickListener(new LateArrivalSixthButtonListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentOrderLateArrival target = this.target;
    // A second unbind throws rather than acting on references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workOpenSlideMenu = null;

    // Each listener is removed before its saved reference is dropped, so no view keeps pointing
    // back at this binding or the fragment.
    backView.setOnClickListener(null);
    backView = null;
    delayThreeView.setOnClickListener(null);
    delayThreeView = null;
    delayFiveView.setOnClickListener(null);
    delayFiveView = null;
    delayTenView.setOnClickListener(null);
    delayTenView = null;
    delayFifteenView.setOnClickListener(null);
    delayFifteenView = null;
    delayTwentyView.setOnClickListener(null);
    delayTwentyView = null;
    delayTwentyFiveView.setOnClickListener(null);
    delayTwentyFiveView = null;
  }
}

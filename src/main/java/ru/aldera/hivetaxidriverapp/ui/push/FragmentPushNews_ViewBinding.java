/*
 * Links the push and news container's pager, counters and markers to its layout views. It also
 * sends clicks on the two tabs and on home_left to onTabPush, onTabNews and homeLeft. unbind
 * clears the fields and removes all three listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentPushNews_ViewBinding implements Unbinder {
  private FragmentPushNews target;

  /**
   * These three views have no matching fields; they are kept only so unbind can detach their
   * listeners.
   */
  private View tabPushView;

  private View tabNewsView;

  private View homeLeftView;

  @UiThread
  public FragmentPushNews_ViewBinding(final FragmentPushNews target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a NoSwipeViewPager, so the layout must use that
    // class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoSwipeViewPager.class);
    target.countNewPush = Utils.findRequiredViewAsType(source, R.id.count_new_push, "field 'countNewPush'", TextView.class);
    target.countNewNews = Utils.findRequiredViewAsType(source, R.id.count_new_news, "field 'countNewNews'", TextView.class);
    // Kept as plain View, with no type check or cast.
    target.itemPush = Utils.findRequiredView(source, R.id.item_push, "field 'itemPush'");
    target.itemNews = Utils.findRequiredView(source, R.id.item_news, "field 'itemNews'");
    // A click-only binding: the view is looked up, stored for unbind and given a listener, and
    // nothing is written to the target.
    view = Utils.findRequiredView(source, R.id.tab_push, "method 'onTabPush'");
    tabPushView = view;
    // The debouncing listener drops quick repeat taps, so a double tap switches the page only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_news, "method 'onTabNews'");
    tabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_left, "method 'homeLeft'");
    homeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLeft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPushNews target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.countNewPush = null;
    target.countNewNews = null;
    target.itemPush = null;
    target.itemNews = null;

    // Listeners are removed so the views no longer call into the fragment after unbind.
    tabPushView.setOnClickListener(null);
    tabPushView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
    homeLeftView.setOnClickListener(null);
    homeLeftView = null;
  }
}

/*
 * Binds ToolbarV2's two buttons and its status view, and routes each button's click to its handler
 * through a debouncing listener. The button views are kept here so unbind can detach their
 * listeners after clearing the target fields. A second unbind throws IllegalStateException;
 * ToolbarV2.onAttach creates a fresh binding whenever statusView is null.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ToolbarV2_ViewBinding implements Unbinder {
  private ToolbarV2 target;

  private View workOpenLMenuView;

  private View homeCallView;

  @UiThread
  public ToolbarV2_ViewBinding(final ToolbarV2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.work_open_slide_menu, "field 'workOpenLMenu' and method 'openLeftMenu'");
    target.workOpenLMenu = Utils.castView(view, R.id.work_open_slide_menu, "field 'workOpenLMenu'", ImageView.class);
    workOpenLMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLeftMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_call, "field 'homeCall' and method 'openRightMenu'");
    target.homeCall = Utils.castView(view, R.id.home_call, "field 'homeCall'", ImageView.class);
    homeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRightMenu();
      }
    });
    // Cast by type, so the view with id status_view must be a StatusView or a subclass of it, or
    // binding fails.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    ToolbarV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workOpenLMenu = null;
    target.homeCall = null;
    target.statusView = null;

    workOpenLMenuView.setOnClickListener(null);
    workOpenLMenuView = null;
    homeCallView.setOnClickListener(null);
    homeCallView = null;
  }
}

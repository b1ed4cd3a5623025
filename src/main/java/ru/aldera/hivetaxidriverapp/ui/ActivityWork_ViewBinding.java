/*
 * Looks up the seven views that ActivityWork needs by id under the given root and assigns them to
 * its fields. unbind sets those fields back to null. No click listeners are attached, so unbinding
 * only clears fields.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityWork_ViewBinding implements Unbinder {
  private ActivityWork target;

  @UiThread
  public ActivityWork_ViewBinding(ActivityWork target, View source) {
    this.target = target;

    // Fields bound with findRequiredView stay plain View references; only the drawer layout and
    // the navigation container are checked against a concrete type.
    target.bodyApp = Utils.findRequiredView(source, R.id.body_a_work, "field 'bodyApp'");
    // If work_drawer_layout is not a DrawerLayout, binding fails with an error that names
    // workDrawerLayout instead of a ClassCastException later.
    target.workDrawerLayout = Utils.findRequiredViewAsType(source, R.id.work_drawer_layout, "field 'workDrawerLayout'", DrawerLayout.class);
    target.progressFrame = Utils.findRequiredView(source, R.id.work_progress_frame, "field 'progressFrame'");
    target.workMenuFragmentContainer = Utils.findRequiredView(source, R.id.work_menu_fragment_container, "field 'workMenuFragmentContainer'");
    target.workExtraProgress = Utils.findRequiredView(source, R.id.work_extra_fragment_container_progress, "field 'workExtraProgress'");
    target.contNewNews = Utils.findRequiredView(source, R.id.work_new_news_fragment_container, "field 'contNewNews'");
    target.workNavigationDrawerContainer = Utils.findRequiredViewAsType(source, R.id.work_navigation_drawer_container, "field 'workNavigationDrawerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityWork target = this.target;
    // A repeated unbind throws IllegalStateException because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyApp = null;
    target.workDrawerLayout = null;
    target.progressFrame = null;
    target.workMenuFragmentContainer = null;
    target.workExtraProgress = null;
    target.contNewNews = null;
    target.workNavigationDrawerContainer = null;
  }
}

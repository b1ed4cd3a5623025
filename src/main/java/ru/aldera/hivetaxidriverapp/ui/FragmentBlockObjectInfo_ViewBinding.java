/*
 * Sets blockListLinearLayout on FragmentBlockObjectInfo from the given view and sends clicks on
 * the exit row to onExitLinearLayout through a debounced listener. unbind clears the field and the
 * listener and throws if it is called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentBlockObjectInfo_ViewBinding implements Unbinder {
  private FragmentBlockObjectInfo target;

  private View exitView;

  @UiThread
  public FragmentBlockObjectInfo_ViewBinding(final FragmentBlockObjectInfo target, View source) {
    this.target = target;

    View view;
    target.blockListLinearLayout = Utils.findRequiredViewAsType(source, R.id.blockListLinearLayout, "field 'blockListLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exitLinearLayout, "method 'onExitLinearLayout'");
    // The view is kept in exitView so unbind can remove the listener; otherwise the view would
    // still refer to the fragment.
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitLinearLayout();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBlockObjectInfo target = this.target;
    // Bindings can be cleared only once, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockListLinearLayout = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}

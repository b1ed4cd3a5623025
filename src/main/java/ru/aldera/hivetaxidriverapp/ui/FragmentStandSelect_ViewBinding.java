/*
 * Binds the stand list container and the back arrow to the stand-selection fragment and routes
 * debounced back-arrow clicks to onBack. unbind clears both fields and the listener, and may run
 * only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentStandSelect_ViewBinding implements Unbinder {
  private FragmentStandSelect target;

  private View viewBack;

  @UiThread
  public FragmentStandSelect_ViewBinding(final FragmentStandSelect target, View source) {
    this.target = target;

    View view;
    target.vList = Utils.findRequiredViewAsType(source, R.id.ss_list, "field 'vList'", LinearLayout.class);
    // The back arrow is both the vBack field and the click target. It is found once, cast to
    // ImageView, and kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.stand_select_back, "field 'vBack' and method 'onBack'");
    target.vBack = Utils.castView(view, R.id.stand_select_back, "field 'vBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentStandSelect target = this.target;
    // A second unbind throws, because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;
    target.vBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

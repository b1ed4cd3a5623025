/*
 * Links the swipe page's empty-state text to its layout view and clears that field again on
 * unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentPageSwipe_ViewBinding implements Unbinder {
  private FragmentPageSwipe target;

  @UiThread
  public FragmentPageSwipe_ViewBinding(FragmentPageSwipe target, View source) {
    this.target = target;

    // Throws if R.id.empty_list_info is missing or is not a TextView.
    target.emptyListInfo = Utils.findRequiredViewAsType(source, R.id.empty_list_info, "field 'emptyListInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPageSwipe target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListInfo = null;
  }
}

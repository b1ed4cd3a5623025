/*
 * Binds the options fragment's list container and toolbar to their layout views and clears them
 * again on unbind. There are no click bindings.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public final class FragmentOptions_ViewBinding implements Unbinder {
  private FragmentOptions target;

  @UiThread
  public FragmentOptions_ViewBinding(FragmentOptions target, View source) {
    this.target = target;

    // Each lookup also checks the view class and throws if the id is missing or the view has
    // another type.
    target.optionsList = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'optionsList'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.options_toolbar, "field 'toolbar'", ToolbarV1.class);
  }

  @Override
  public void unbind() {
    FragmentOptions target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsList = null;
    target.toolbar = null;
  }
}

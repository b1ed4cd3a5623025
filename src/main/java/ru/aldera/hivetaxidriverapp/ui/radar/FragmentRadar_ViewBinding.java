/*
 * Binds FragmentRadar's template list container by id and forwards clicks on two more views to
 * openEditor() and onBack(). unbind() reverses this once and throws if it is called again.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * ButterKnife binding for FragmentRadar: the template list and the add and back buttons. The two
 * buttons are bound by their fixed numeric ids (radar_open_editor, back_button).
 */
public final class FragmentRadar_ViewBinding implements Unbinder {
  private FragmentRadar target;

  /**
   * Kept so unbind() can remove the click listener; the fragment has no field for this view.
   */
  private View view2131297052;

  private View view2131296712;

  /**
   * The listeners call openEditor() and onBack() through the final target parameter, and each
   * click passes through ButterKnife's debouncing.
   */
  @UiThread
  public FragmentRadar_ViewBinding(final FragmentRadar target, View source) {
    this.target = target;

    View view;
    target.radarContainerList = Utils.findRequiredViewAsType(source, R.id.radar_contener_list, "field 'radarContainerList'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131297052, "method 'openEditor'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditor();
      }
    });
    view = Utils.findRequiredView(source, 2131296712, "method 'onBack'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * The list field is nulled before the listeners are detached. Afterwards the fragment's
   * radarContainerList is null.
   */
  @Override
  public void unbind() {
    FragmentRadar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radarContainerList = null;

    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}

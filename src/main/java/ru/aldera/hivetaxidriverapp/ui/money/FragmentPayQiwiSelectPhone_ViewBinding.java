/*
 * Connects a FragmentPayQiwiSelectPhone to its layout. The constructor stores the toolbar and the
 * phone spinner in the fragment, and attaches listeners to the select and tutorial buttons. unbind
 * clears the fields and the two listeners, and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Binds the toolbar and the phone list; the select and tutorial taps go to their handlers.
 */
public final class FragmentPayQiwiSelectPhone_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  private FragmentPayQiwiSelectPhone target;

  /**
   * These two buttons are kept only so that unbind can detach their listeners.
   */
  private View selectView;
  private View tutorialView;

  @UiThread
  public FragmentPayQiwiSelectPhone_ViewBinding(final FragmentPayQiwiSelectPhone target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.phoneSpinner = Utils.findRequiredViewAsType(source, R.id.qiwi_phone_spinner, "field 'phoneSpinner'", Spinner.class);
    // Neither button is stored in the fragment; each is used only as a click source.
    view = Utils.findRequiredView(source, R.id.qiwi_select_phone, "method 'onClickButtonSelectPhone'");
    selectView = view;
    view.setOnClickListener(new SelectPhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.qiwi_show_tutorial, "method 'onShowTutorial'");
    tutorialView = view;
    view.setOnClickListener(new ShowTutorialClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentPayQiwiSelectPhone target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.phoneSpinner = null;

    // Detaching the listener stops it from holding on to the fragment after unbind.
    selectView.setOnClickListener(null);
    selectView = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
  }
}

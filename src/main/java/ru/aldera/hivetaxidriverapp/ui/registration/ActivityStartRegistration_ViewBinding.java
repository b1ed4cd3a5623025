/*
 * Binds ActivityStartRegistration's two button containers, toolbar, code hint view and progress
 * frame to the layout, and wires five clickable views to the activity's handlers: the toolbar
 * returns to the preparing state, and the four buttons start registration, switch to the input
 * group, or open sign-up or login. Views with listeners are kept in this object's fields so
 * unbind, which may run only once, can detach them after clearing the activity's fields.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityStartRegistration_ViewBinding implements Unbinder {
  private ActivityStartRegistration target;

  private View toolbarView;

  private View preparingRegView;

  private View preparingInputView;

  private View preparingRegisterView;

  private View preparingLoginView;

  @UiThread
  public ActivityStartRegistration_ViewBinding(final ActivityStartRegistration target,
      View source) {
    this.target = target;

    View view;
    target.preparingContButtons = Utils.findRequiredViewAsType(source, R.id.preparing_cont_buttons, "field 'preparingContButtons'", FrameLayout.class);
    target.inputContButtons = Utils.findRequiredViewAsType(source, R.id.input_cont_buttons, "field 'inputContButtons'", FrameLayout.class);
    // The toolbar is both a stored field and a click target, so it is referenced from the activity
    // and from toolbarView.
    view = Utils.findRequiredView(source, R.id.reg_toolbar, "field 'toolbar' and method 'onLoginBackInput'");
    target.toolbar = Utils.castView(view, R.id.reg_toolbar, "field 'toolbar'", LinearLayout.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginBackInput();
      }
    });
    // These fields are declared as plain View, so no cast is needed.
    target.show12RegCode = Utils.findRequiredView(source, R.id.show_12_reg_code, "field 'show12RegCode'");
    target.startRegProgressFrame = Utils.findRequiredView(source, R.id.start_reg_progress_frame, "field 'startRegProgressFrame'");
    // Buttons bound only for clicks are never stored in the activity; the fields here are their
    // sole reference.
    view = Utils.findRequiredView(source, R.id.preparing_reg, "method 'onPreparingReg'");
    preparingRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreparingReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.preparing_input, "method 'onPreparingInput'");
    preparingInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreparingInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.preparing_register, "method 'onPreparingRegister'");
    preparingRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreparingRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.preparing_login, "method 'onPreparingLogin'");
    preparingLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreparingLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityStartRegistration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.preparingContButtons = null;
    target.inputContButtons = null;
    target.toolbar = null;
    target.show12RegCode = null;
    target.startRegProgressFrame = null;

    // Each listener is removed so the views stop calling into the activity after unbinding.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    preparingRegView.setOnClickListener(null);
    preparingRegView = null;
    preparingInputView.setOnClickListener(null);
    preparingInputView = null;
    preparingRegisterView.setOnClickListener(null);
    preparingRegisterView = null;
    preparingLoginView.setOnClickListener(null);
    preparingLoginView = null;
  }
}

/*
 * Binds FRegStep4's views and routes four of them to click handlers in the fragment. Three more
 * text views and one image are only assigned to fields. Each clickable view is remembered in its
 * own field so unbind can remove the listener later. The constructor runs once per inflated view,
 * and unbind clears every field it set and every listener it added.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds FRegStep4's fields and its four click handlers (the ids FRegStep4 names by number).
 * unbind() may run only once.
 */
public final class FRegStep4_ViewBinding implements Unbinder {
  private FRegStep4 target;

  /**
   * Send-code button, kept for unbind; it is also stored on the fragment as sendStepTreeCode.
   */
  private View sendCodeView;

  /**
   * Clickable error-SMS text, kept so unbind can remove its listener.
   */
  private View errorSmsView;

  /**
   * Right error block, whose click calls regCall, a method not named after the view.
   */
  private View blockRightView;

  /**
   * Left error block, kept for unbind.
   */
  private View blockLeftView;

  @UiThread
  public FRegStep4_ViewBinding(final FRegStep4 target, View source) {
    this.target = target;

    View view;
    target.editStepTreeCode = Utils.findRequiredViewAsType(source, R.id.edit_step_tree_code, "field 'editStepTreeCode'", EditText.class);
    // The send button is both a fragment field and a click target: the view is found once, then
    // castView checks it is a Button.
    view = Utils.findRequiredView(source, R.id.send_step_tree_code, "field 'sendStepTreeCode' and method 'sendStepTreeCode'");
    target.sendStepTreeCode = Utils.castView(view, R.id.send_step_tree_code, "field 'sendStepTreeCode'", Button.class);
    sendCodeView = view;
    // The debouncing listener runs sendStepTreeCode once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendStepTreeCode();
      }
    });
    // The resend-SMS image is only bound as a field; no click is attached here.
    target.loginResendSms = Utils.findRequiredViewAsType(source, R.id.reg_resent_sms, "field 'loginResendSms'", ImageView.class);
    // This text view is both stored and clickable, and its taps call regErrorSms.
    view = Utils.findRequiredView(source, R.id.reg_error_sms, "field 'regErrorSms' and method 'regErrorSms'");
    target.regErrorSms = Utils.castView(view, R.id.reg_error_sms, "field 'regErrorSms'", TextView.class);
    errorSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regErrorSms();
      }
    });
    // The counter and phone-info texts are display-only fields.
    target.loginCounter = Utils.findRequiredViewAsType(source, R.id.reg_login_counter, "field 'loginCounter'", TextView.class);
    target.regStepTreePhoneInfo = Utils.findRequiredViewAsType(source, R.id.reg_step_tree_phone_info, "field 'regStepTreePhoneInfo'", TextView.class);
    // The right block stays a FrameLayout field, but its tap calls regCall.
    view = Utils.findRequiredView(source, R.id.reg_block_error_right, "field 'regBlockErrorRight' and method 'regCall'");
    target.regBlockErrorRight = Utils.castView(view, R.id.reg_block_error_right, "field 'regBlockErrorRight'", FrameLayout.class);
    blockRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regCall();
      }
    });
    // The left block's tap calls regBlockErrorLeft, a method named after the view.
    view = Utils.findRequiredView(source, R.id.reg_block_error_left, "field 'regBlockErrorLeft' and method 'regBlockErrorLeft'");
    target.regBlockErrorLeft = Utils.castView(view, R.id.reg_block_error_left, "field 'regBlockErrorLeft'", FrameLayout.class);
    blockLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regBlockErrorLeft();
      }
    });
    // The resend text is bound last and, like the counter, gets no listener.
    target.regTextResentSms = Utils.findRequiredViewAsType(source, R.id.reg_text_resent_sms, "field 'regTextResentSms'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, so a second call
    // fails at the null check.
    FRegStep4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fragment fields are set to null, including the four clickable ones.
    target.editStepTreeCode = null;
    target.sendStepTreeCode = null;
    target.loginResendSms = null;
    target.regErrorSms = null;
    target.loginCounter = null;
    target.regStepTreePhoneInfo = null;
    target.regBlockErrorRight = null;
    target.regBlockErrorLeft = null;
    target.regTextResentSms = null;

    // Each of the four listeners is removed before its view reference is dropped, so no old view
    // keeps calling the fragment.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    errorSmsView.setOnClickListener(null);
    errorSmsView = null;
    blockRightView.setOnClickListener(null);
    blockRightView = null;
    blockLeftView.setOnClickListener(null);
    blockLeftView = null;
  }
}

/*
 * Binds FValidateCallsign's callsign field and routes taps on its send button to sendCallsign. The
 * button is kept only for unbind, which removes its listener; the field is cleared on the
 * fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds FValidateCallsign's field and send button. unbind() may run only once.
 */
public final class FValidateCallsign_ViewBinding implements Unbinder {
  private FValidateCallsign target;

  /**
   * Not a fragment field; kept so unbind can remove the click listener.
   */
  private View sendView;

  @UiThread
  public FValidateCallsign_ViewBinding(final FValidateCallsign target, View source) {
    this.target = target;

    View view;
    target.validateCallsignValue = Utils.findRequiredViewAsType(source, R.id.validate_callsign_value, "field 'validateCallsignValue'", EditText.class);
    // Looked up as a plain View because only its click is used.
    view = Utils.findRequiredView(source, R.id.validate_callsign_send, "method 'sendCallsign'");
    sendView = view;
    // The debouncing listener stops a quick double tap from sending the callsign twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCallsign();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared after this.target is set to null.
    FValidateCallsign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment then holds no reference to the old text field.
    target.validateCallsignValue = null;

    // The listener is removed so the old button can no longer call sendCallsign.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}

/*
 * Binds FRegStep1's four text fields and routes taps on the send button to sendStepOneButton. The
 * button view is remembered only so unbind can detach its listener; the fragment holds no field
 * for it. unbind clears the fields, removes the listener and forgets the button.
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
 * Binds FRegStep1's fields and its send button. unbind() may run only once.
 */
public final class FRegStep1_ViewBinding implements Unbinder {
  private FRegStep1 target;

  /**
   * Held only for unbind, which needs it to remove the click listener.
   */
  private View sendButtonView;

  @UiThread
  public FRegStep1_ViewBinding(final FRegStep1 target, View source) {
    this.target = target;

    View view;
    target.stepOneLastName = Utils.findRequiredViewAsType(source, R.id.step_one_last_name, "field 'stepOneLastName'", EditText.class);
    target.stepOneFirstName = Utils.findRequiredViewAsType(source, R.id.step_one_first_name, "field 'stepOneFirstName'", EditText.class);
    target.stepOneMiddleName = Utils.findRequiredViewAsType(source, R.id.step_one_middle_name, "field 'stepOneMiddleName'", EditText.class);
    target.stepOneBirthDate = Utils.findRequiredViewAsType(source, R.id.step_one_birth_date, "field 'stepOneBirthDate'", EditText.class);
    // The button is looked up but not stored on the fragment, because the fragment only needs its
    // click.
    view = Utils.findRequiredView(source, R.id.send_step_one_button, "method 'sendStepOneButton'");
    sendButtonView = view;
    // The debouncing listener lets a quick double tap run sendStepOneButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendStepOneButton();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    FRegStep1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views it no longer shows.
    target.stepOneLastName = null;
    target.stepOneFirstName = null;
    target.stepOneMiddleName = null;
    target.stepOneBirthDate = null;

    // The listener is removed first so the old button can no longer call into the fragment.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}

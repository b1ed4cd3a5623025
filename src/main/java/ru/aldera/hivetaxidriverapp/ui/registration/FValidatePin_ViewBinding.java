/*
 * Wires FValidatePin's views: the constructor puts the PIN field into the target and gives the
 * send view a debounced click that calls sendPin. unbind undoes both steps, and it clears the
 * target first so that a second call throws.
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
 * Binds FValidatePin's field and send button. unbind() may run only once.
 */
public final class FValidatePin_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the bindings as already cleared.
   */
  private FValidatePin target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View sendView;

  @UiThread
  public FValidatePin_ViewBinding(final FValidatePin target, View source) {
    this.target = target;

    View view;
    // Fails, naming the quoted field, if the id is absent or the view is not an EditText.
    target.validatePinValue = Utils.findRequiredViewAsType(source, R.id.validate_pin_value, "field 'validatePinValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.validate_pin_send, "method 'sendPin'");
    sendView = view;
    // Once a click is handled, further clicks are dropped until the main looper runs the post that
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPin();
      }
    });
  }

  @Override
  public void unbind() {
    FValidatePin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.validatePinValue = null;

    // Detaching stops a later tap from reaching the unbound target.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}

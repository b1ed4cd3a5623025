/*
 * Binds FragmentFakeGPS's message text view and sends debounced clicks on the close button to
 * dialogClose. unbind reverses both and throws when it is called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentFakeGPS_ViewBinding implements Unbinder {
  private FragmentFakeGPS target;

  private View dialogCloseView;

  @UiThread
  public FragmentFakeGPS_ViewBinding(final FragmentFakeGPS target, View source) {
    this.target = target;

    View view;
    // The message view must exist as a TextView in the layout; otherwise binding fails with an
    // error that names dialogMess.
    target.dialogMess = Utils.findRequiredViewAsType(source, R.id.dialog_mess, "field 'dialogMess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'dialogClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogClose();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentFakeGPS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMess = null;

    // Removing the listener stops the button from calling dialogClose on a fragment whose fields
    // have already been cleared.
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}

/*
 * Connects FragmentExtraOrderOfferPopup's views to its layout. It sets six typed view fields plus
 * contBody, which is both a field and the click target for onContBody, and it wires a separate
 * feoo_body view whose clicks call hidePopup. Both listeners are debounced. unbind nulls every
 * field, removes both listeners and throws if the bindings were already cleared.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentExtraOrderOfferPopup_ViewBinding implements Unbinder {
  private FragmentExtraOrderOfferPopup target;

  private View contBodyView;

  private View hidePopupView;

  @UiThread
  public FragmentExtraOrderOfferPopup_ViewBinding(final FragmentExtraOrderOfferPopup target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup fails with an error naming the field if the id is missing or is of another
    // view type, so the layout and the fields must match.
    target.ioConfirmProgressbar = Utils.findRequiredViewAsType(source, R.id.io_confirm_progressbar, "field 'ioConfirmProgressbar'", ProgressBar.class);
    // A single lookup serves both the contBody field and its click handler, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.cont_body, "field 'contBody' and method 'onContBody'");
    target.contBody = view;
    // The view is also kept here so unbind can remove its listener after target.contBody has been
    // set to null.
    contBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContBody();
      }
    });
    target.ioAddrTitle = Utils.findRequiredViewAsType(source, R.id.io_address_title, "field 'ioAddrTitle'", TextView.class);
    target.trackDistance = Utils.findRequiredViewAsType(source, R.id.track_distance, "field 'trackDistance'", TextView.class);
    target.contDistRoute = Utils.findRequiredViewAsType(source, R.id.cont_dist_route, "field 'contDistRoute'", LinearLayout.class);
    target.ioDistanceToStart = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start, "field 'ioDistanceToStart'", TextView.class);
    target.ioFareShortName = Utils.findRequiredViewAsType(source, R.id.feo_popup_fare_short_name, "field 'ioFareShortName'", TextView.class);
    // feoo_body is not a field on the fragment; only this binding keeps it, so that unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.feoo_body, "method 'hidePopup'");
    hidePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hidePopup();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentExtraOrderOfferPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.ioConfirmProgressbar = null;
    target.contBody = null;
    target.ioAddrTitle = null;
    target.trackDistance = null;
    target.contDistRoute = null;
    target.ioDistanceToStart = null;
    target.ioFareShortName = null;

    // Listeners are removed so the views no longer refer to the fragment after unbinding.
    contBodyView.setOnClickListener(null);
    contBodyView = null;
    hidePopupView.setOnClickListener(null);
    hidePopupView = null;
  }
}

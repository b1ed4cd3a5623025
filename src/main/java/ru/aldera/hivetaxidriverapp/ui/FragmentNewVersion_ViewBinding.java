/*
 * Wires the new-version fragment to its layout. It looks up the version text view and two
 * clickable views, then attaches listeners that call the fragment's close and open-market
 * handlers. The two clickable views are kept in fields so unbind can detach their listeners, and
 * unbind may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentNewVersion_ViewBinding implements Unbinder {
  private FragmentNewVersion target;

  private View viewClose;

  private View viewOpenMarket;

  @UiThread
  public FragmentNewVersion_ViewBinding(final FragmentNewVersion target, View source) {
    this.target = target;

    View view;
    target.alarmNewVersionVersion = Utils.findRequiredViewAsType(source, R.id.alarm_new_version_version, "field 'alarmNewVersionVersion'", TextView.class);
    // findRequiredView throws if the id is absent from the layout. The quoted string names the
    // missing member in that error.
    view = Utils.findRequiredView(source, R.id.alarm_newversion_close, "method 'onNewVersionCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new NewVersionCloseListener(this, target));
    view = Utils.findRequiredView(source, R.id.alarm_newversion_openmarket, "method 'onNewVersionOpenMarketClicked'");
    viewOpenMarket = view;
    view.setOnClickListener(new NewVersionOpenMarketListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentNewVersion target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmNewVersionVersion = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOpenMarket.setOnClickListener(null);
    viewOpenMarket = null;
  }
}

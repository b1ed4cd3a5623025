/*
 * Fills the four view fields of one country row from source and nulls them again in unbind(). No
 * listeners are attached, so the fields are all that needs undoing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

/**
 * Binds the views of one country row (ActivityLogin.CountryViewHolder). unbind() may run only once.
 */
public final class ActivityLogin$CountryViewHolder_ViewBinding implements Unbinder {
  private ActivityLogin.CountryViewHolder target;

  @UiThread
  public ActivityLogin$CountryViewHolder_ViewBinding(ActivityLogin.CountryViewHolder target, View source) {
    this.target = target;

    target.iLoginCountryFlag = Utils.findRequiredViewAsType(source, R.id.i_login_country_flag, "field 'iLoginCountryFlag'", ImageView.class);
    target.iLoginCountryName = Utils.findRequiredViewAsType(source, R.id.i_login_country_name, "field 'iLoginCountryName'", TextView.class);
    target.iLoginCountryPrefix = Utils.findRequiredViewAsType(source, R.id.i_login_country_prefix, "field 'iLoginCountryPrefix'", TextView.class);
    // The divider is kept as a plain View, without a cast, because only its visibility is changed.
    target.iLoginCountryDivider = Utils.findRequiredView(source, R.id.i_login_country_divider, "field 'iLoginCountryDivider'");
  }

  /**
   * this.target is cleared before the fields are, so a second call throws instead of nulling them
   * again.
   */
  @Override
  public void unbind() {
    ActivityLogin.CountryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iLoginCountryFlag = null;
    target.iLoginCountryName = null;
    target.iLoginCountryPrefix = null;
    target.iLoginCountryDivider = null;
  }
}

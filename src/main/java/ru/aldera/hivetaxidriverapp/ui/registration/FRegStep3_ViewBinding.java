/*
 * Binds FRegStep3's views with ButterKnife. The constructor finds each required view by id,
 * assigns it to the fragment's fields and attaches debounced click listeners, and unbind clears
 * both. The flag icon and the separate flag select view both open the country list through
 * onSelectCountryClicked. The send button calls sendStepTreeSms, and the clear view empties the
 * phone field. Only views with listeners are kept here, so that unbind can detach them.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FRegStep3_ViewBinding implements Unbinder {
  private FRegStep3 target;

  private View flagIconView;

  private View sendButtonView;

  private View flagSelectView;

  private View clearTextView;

  @UiThread
  public FRegStep3_ViewBinding(final FRegStep3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field or method if the id is
    // missing from the inflated layout.
    target.loginPhoneCode = Utils.findRequiredViewAsType(source, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onSelectCountryClicked'");
    target.loginFlagIcon = Utils.castView(view, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
    flagIconView = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so the country
    // list is not rebuilt twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCountryClicked();
      }
    });
    target.loginPhoneCodePrefix = Utils.findRequiredViewAsType(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_step_tree_sms, "field 'sendStepTreeSms' and method 'sendStepTreeSms'");
    target.sendStepTreeSms = Utils.castView(view, R.id.send_step_tree_sms, "field 'sendStepTreeSms'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendStepTreeSms();
      }
    });
    target.loginCountriesList = Utils.findRequiredViewAsType(source, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
    target.loginCountrySelect = Utils.findRequiredViewAsType(source, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
    // login_flag_select has no fragment field. It is bound only for its click and stored in
    // flagSelectView.
    view = Utils.findRequiredView(source, R.id.login_flag_select, "method 'onSelectCountryClicked'");
    flagSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCountryClicked();
      }
    });
    // The clear control has no field either and is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.reg_clear_text_enabled, "method 'regClearTextEnabled'");
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regClearTextEnabled();
      }
    });
  }

  @Override
  public void unbind() {
    FRegStep3 target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneCode = null;
    target.loginFlagIcon = null;
    target.loginPhoneCodePrefix = null;
    target.sendStepTreeSms = null;
    target.loginCountriesList = null;
    target.loginCountrySelect = null;

    // Listeners are detached so these views no longer reference the fragment through the anonymous
    // classes.
    flagIconView.setOnClickListener(null);
    flagIconView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    flagSelectView.setOnClickListener(null);
    flagSelectView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
  }
}

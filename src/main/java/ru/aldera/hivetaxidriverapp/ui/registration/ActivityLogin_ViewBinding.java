/*
 * Connects an ActivityLogin to its inflated layout: the constructor looks up each required view by
 * id, stores it in the matching field of the activity, and attaches click listeners that forward
 * taps to the activity's handler methods. Views that carry a listener are also kept in this
 * object's own fields, because unbind needs them to detach those listeners after the activity's
 * fields are nulled. The constructor must run once the layout is in place, and unbind may be
 * called only once, since a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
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

public final class ActivityLogin_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is what marks the bindings as already cleared.
   */
  private ActivityLogin target;

  /**
   * Each View field here holds a view that received a click listener and is kept only so unbind
   * can detach it.
   */
  private View loginFlagIconView;

  private View loginFlagSelectView;

  private View loginPhoneCodeView;

  private View loginResendsmsClickerView;

  private View loginRequestcallClickerView;

  private View loginEnterRegcodeButtonView;

  private View loginMainButtonView;

  private View loginCountrySelectView;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target, View source) {
    this.target = target;

    View view;
    // A missing view fails here at once, and the description naming the field and handler goes
    // into the error; castView fails the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onSelectCountryClicked'");
    target.loginFlagIcon = Utils.castView(view, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
    loginFlagIconView = view;
    // The debouncing listener drops clicks that arrive before the main thread's next pass, across
    // all debounced views, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountryClicked();
      }
    });
    // Both the flag icon and the selector next to it lead to the same onSelectCountryClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.login_flag_select, "field 'loginFlagSelect' and method 'onSelectCountryClicked'");
    target.loginFlagSelect = Utils.castView(view, R.id.login_flag_select, "field 'loginFlagSelect'", ImageView.class);
    loginFlagSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountryClicked();
      }
    });
    // Views bound without a listener are stored only in the activity, so unbind just nulls them
    // there.
    target.loginPhoneCodePrefix = Utils.findRequiredViewAsType(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
    // The phone code input is itself clickable and routes taps to onLoginHintClicked.
    view = Utils.findRequiredView(source, R.id.login_phone_code, "field 'loginPhoneCode' and method 'onLoginHintClicked'");
    target.loginPhoneCode = Utils.castView(view, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
    loginPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginHintClicked();
      }
    });
    target.loginPhonePlace = Utils.findRequiredViewAsType(source, R.id.login_phone_place, "field 'loginPhonePlace'", LinearLayout.class);
    target.loginNotificationText = Utils.findRequiredViewAsType(source, R.id.login_notification_text, "field 'loginNotificationText'", TextView.class);
    target.loginResendSms = Utils.findRequiredViewAsType(source, R.id.login_resendsms, "field 'loginResendSms'", ImageView.class);
    target.loginCounter = Utils.findRequiredViewAsType(source, R.id.login_counter, "field 'loginCounter'", TextView.class);
    // The tap for resending is taken by this clickable container, not by the loginResendSms icon
    // bound above, which has no listener.
    view = Utils.findRequiredView(source, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker' and method 'onSendSmsClicked'");
    target.loginResendsmsClicker = Utils.castView(view, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker'", LinearLayout.class);
    loginResendsmsClickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendSmsClicked();
      }
    });
    target.loginRequestcall = Utils.findRequiredViewAsType(source, R.id.login_requestcall, "field 'loginRequestcall'", ImageView.class);
    // Same pattern as the resend row: the request-call icon is bound plainly and its container
    // takes the tap.
    view = Utils.findRequiredView(source, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker' and method 'onRequestCallClicked'");
    target.loginRequestcallClicker = Utils.castView(view, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker'", LinearLayout.class);
    loginRequestcallClickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestCallClicked();
      }
    });
    target.loginCounterPlace = Utils.findRequiredViewAsType(source, R.id.login_counter_place, "field 'loginCounterPlace'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton' and method 'onRegCodeClicked'");
    target.loginEnterRegcodeButton = Utils.castView(view, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton'", TextView.class);
    loginEnterRegcodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_main_button, "field 'loginMainButton' and method 'onMainButtonClicked'");
    target.loginMainButton = Utils.castView(view, R.id.login_main_button, "field 'loginMainButton'", TextView.class);
    loginMainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMainButtonClicked();
      }
    });
    target.loginProgressbar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'loginProgressbar'", FrameLayout.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.loginCountriesList = Utils.findRequiredViewAsType(source, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
    // The country-select frame has its own handler, separate from the two flag views that call
    // onSelectCountryClicked.
    view = Utils.findRequiredView(source, R.id.login_country_select, "field 'loginCountrySelect' and method 'onLoginCountrySelectClicked'");
    target.loginCountrySelect = Utils.castView(view, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
    loginCountrySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginCountrySelectClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so any later call hits the
    // exception below.
    ActivityLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field of the activity is nulled, so activity code running after unbind must not
    // touch these fields.
    target.loginFlagIcon = null;
    target.loginFlagSelect = null;
    target.loginPhoneCodePrefix = null;
    target.loginPhoneCode = null;
    target.loginPhonePlace = null;
    target.loginNotificationText = null;
    target.loginResendSms = null;
    target.loginCounter = null;
    target.loginResendsmsClicker = null;
    target.loginRequestcall = null;
    target.loginRequestcallClicker = null;
    target.loginCounterPlace = null;
    target.loginEnterRegcodeButton = null;
    target.loginMainButton = null;
    target.loginProgressbar = null;
    target.loginLayout = null;
    target.loginCountriesList = null;
    target.loginCountrySelect = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity and the views may outlive it.
    loginFlagIconView.setOnClickListener(null);
    loginFlagIconView = null;
    loginFlagSelectView.setOnClickListener(null);
    loginFlagSelectView = null;
    loginPhoneCodeView.setOnClickListener(null);
    loginPhoneCodeView = null;
    loginResendsmsClickerView.setOnClickListener(null);
    loginResendsmsClickerView = null;
    loginRequestcallClickerView.setOnClickListener(null);
    loginRequestcallClickerView = null;
    loginEnterRegcodeButtonView.setOnClickListener(null);
    loginEnterRegcodeButtonView = null;
    loginMainButtonView.setOnClickListener(null);
    loginMainButtonView = null;
    loginCountrySelectView.setOnClickListener(null);
    loginCountrySelectView = null;
  }
}

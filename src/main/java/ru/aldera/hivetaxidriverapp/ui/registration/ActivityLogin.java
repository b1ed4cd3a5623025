/*
 * Switches one layout between the phone, code and registration-code steps by toggling visibility
 * and swapping the input mask on the single field loginPhoneCode. Together, sessionId and
 * modeLogin decide which step onMainButtonClicked handles. Each server request first shows the
 * progress overlay and passes this activity to a callback object. A countdown timer starts after
 * every sent code, is cancelled before a new one replaces it, and is cancelled again on destroy.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.ActivityStart;
import ru.aldera.hivetaxidriverapp.ui.registration.models.CountryInfo;
import ru.aldera.hivetaxidriverapp.ui.views.PhoneMaskWatcher;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Sign-in of a driver the server already knows. By phone ("mode_login" true): the phone with its
 * country's flag and mask gets a code by SMS (or by a requested call), the code gives the
 * credentials. By the 12-digit registration code of a car ("mode_login" false): the code gives
 * the car's credentials. Either way the app then starts over with them.
 */
public final class ActivityLogin extends AppCompatActivity {
    @BindView(R.id.login_flag_icon) ImageView loginFlagIcon;
    @BindView(R.id.login_flag_select) ImageView loginFlagSelect;
    @BindView(R.id.login_phone_code_prefix) TextView loginPhoneCodePrefix;
    @BindView(R.id.login_phone_code) EditText loginPhoneCode;
    @BindView(R.id.login_phone_place) LinearLayout loginPhonePlace;
    @BindView(R.id.login_notification_text) TextView loginNotificationText;
    @BindView(R.id.login_resendsms) ImageView loginResendSms;
    @BindView(R.id.login_counter) TextView loginCounter;
    @BindView(R.id.login_resendsms_clicker) LinearLayout loginResendsmsClicker;
    @BindView(R.id.login_requestcall) ImageView loginRequestcall;
    @BindView(R.id.login_requestcall_clicker) LinearLayout loginRequestcallClicker;
    @BindView(R.id.login_counter_place) LinearLayout loginCounterPlace;
    @BindView(R.id.login_enter_regcode_button) TextView loginEnterRegcodeButton;
    @BindView(R.id.login_main_button) TextView loginMainButton;
    @BindView(R.id.login_progressbar) FrameLayout loginProgressbar;
    @BindView(R.id.login_layout) LinearLayout loginLayout;
    @BindView(R.id.login_countries_list) LinearLayout loginCountriesList;
    @BindView(R.id.login_country_select) FrameLayout loginCountrySelect;

    /**
     * Starts as "ru"; onCreate replaces it with the first country ServiceLocator lists, if there
     * is one.
     */
    private String countryCode = "ru";
    private PhoneMaskWatcher phoneMaskWatcher;
    /**
     * True for the phone flow and false for the registration-code flow. onRegCodeClicked sets it
     * to false, and nothing in this class sets it back.
     */
    private boolean modeLogin;
    /**
     * Digits-only phone with its country code, set once a code was requested for it.
     */
    String phone;
    /**
     * Login session of the code sent last; null while the phone is being entered.
     */
    String sessionId;
    /**
     * At most one countdown exists at a time, because onCodeSent cancels the old one before
     * starting a new one.
     */
    private LoginCountDownTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        setTheme(R.style.Reg);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        ButterKnife.bind(this);
        if (ServiceLocator.getCountries() != null && !ServiceLocator.getCountries().isEmpty()) {
            countryCode = ServiceLocator.getCountries().get(0).isoCode;
        }
        // A missing extra means the phone flow.
        modeLogin = getIntent().getBooleanExtra("mode_login", true);
        if (modeLogin) showPhoneInput(); else showRegCodeInput();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void showPhoneInput() {
        sessionId = null;
        loginFlagIcon.setVisibility(View.VISIBLE);
        loginFlagSelect.setVisibility(View.VISIBLE);
        loginPhoneCodePrefix.setVisibility(View.VISIBLE);
        loginCounterPlace.setVisibility(View.GONE);
        loginEnterRegcodeButton.setVisibility(View.VISIBLE);
        loginMainButton.setText(R.string.reg_get_code);
        loginPhoneCode.setText("");
        // An empty message with visible false hides any notification left from an earlier code.
        showMessage("", false);
        // Runs last so the mask and cursor apply to the field that was just cleared.
        updateCountryUi();
    }

    /**
     * The same field takes the code; flag and prefix give way to the code's own mask.
     */
    private void showCodeInput(int codeLength) {
        loginFlagIcon.setVisibility(View.GONE);
        loginFlagSelect.setVisibility(View.GONE);
        loginPhoneCodePrefix.setVisibility(View.GONE);
        loginMainButton.setText(R.string.reg_login);
        // Takes the first codeLength characters of twelve '#': 4 gives "####", and 12 gives the
        // whole string. codeLength must be between 0 and 12.
        setMask("############".substring(0, codeLength));
        loginPhoneCode.setText("");
    }

    private void showRegCodeInput() {
        showCodeInput(12);
        loginPhoneCode.setHint(R.string.reg_reg_code_hint);
        loginEnterRegcodeButton.setVisibility(View.GONE);
    }

    private void setMask(String mask) {
        // The old watcher is removed first; otherwise each mask change would add another watcher,
        // and all of them would act on the same text.
        if (phoneMaskWatcher != null) {
            loginPhoneCode.removeTextChangedListener(phoneMaskWatcher);
        }
        phoneMaskWatcher = new PhoneMaskWatcher(mask);
        loginPhoneCode.addTextChangedListener(phoneMaskWatcher);
    }

    private void updateCountryUi() {
        // If the code has no flag resource, the previous flag image stays.
        Integer flag = CountryCodes.getFlagResource(countryCode);
        if (flag != null) loginFlagIcon.setImageResource(flag);
        loginPhoneCodePrefix.setText(CountryCodes.getPhoneCode(countryCode));
        setMask(CountryCodes.getPhoneMask(countryCode));
        loginPhoneCode.setSelection(loginPhoneCode.getText().length());
    }

    /**
     * The country list, one i_login_country row per entry, as on registration step 3.
     */
    public void onSelectCountryClicked() {
        loginCountrySelect.setVisibility(View.VISIBLE);
        // Rows are rebuilt from scratch on each call, so reopening the list does not duplicate
        // them.
        loginCountriesList.removeAllViews();
        int i = 0;
        for (final CountryInfo countryInfo : ServiceLocator.getCountries()) {
            View row = LayoutInflater.from(this).inflate(R.layout.i_login_country, loginCountriesList, false);
            CountryViewHolder viewHolder = new CountryViewHolder(row);
            // Captured per row so each click listener applies its own country.
            final String isoCode = countryInfo.isoCode;
            Integer flag = CountryCodes.getFlagResource(isoCode);
            if (flag != null) viewHolder.iLoginCountryFlag.setImageResource(flag);
            viewHolder.iLoginCountryName.setText(CountryCodes.getCountryName(isoCode));
            viewHolder.iLoginCountryPrefix.setText(CountryCodes.getPhoneCode(isoCode));
            // Hides the divider under the last row only; i counts rows from 0.
            if (i == ServiceLocator.getCountries().size() - 1) {
                viewHolder.iLoginCountryDivider.setVisibility(View.GONE);
            }
            loginCountriesList.addView(row);
            row.setOnClickListener(v -> {
                countryCode = isoCode;
                // The field is cleared before the new mask is installed, so digits typed for one
                // country are not carried into another country's format.
                loginPhoneCode.setText("");
                updateCountryUi();
                loginCountrySelect.setVisibility(View.GONE);
            });
            i++;
        }
    }

    public void onLoginCountrySelectClicked() {
        loginCountrySelect.setVisibility(View.GONE);
    }

    public void onLoginHintClicked() {
        loginPhoneCode.setSelection(loginPhoneCode.getText().length());
    }

    /**
     * Phone step: a phone as long as the country's mask gets a code. Code step: the 4 digits (or
     * the 12 of a registration code) sign in.
     */
    public void onMainButtonClicked() {
        // The phone step requires the trimmed text to be at least the mask length minus 11, the
        // length of " ##########". For example, a mask of 25 characters requires at least 14.
        String text = loginPhoneCode.getText().toString();
        // Registration-code flow: exactly 12 characters, sent with null as the first argument and
        // a callback tagged "car".
        if (!modeLogin) {
            if (text.length() != 12) {
                showError(getString(R.string.reg_reg_code_hint));
                return;
            }
            showProgress();
            ServiceLocator.getHrApi().initDriverConfirm(null, text, new LoginResultCallback(this, "car"));
        } else if (sessionId == null) {
            // the mask includes the " ##########" tail that is not typed, as in FRegStep3
            if (text.trim().length() < CountryCodes.getPhoneMask(countryCode).length() - " ##########".length()) {
                showError(getString(R.string.error_phone_num));
                return;
            }
            // Non-digits are stripped and the country's phone code is put in front: a typed "912
            // 345-67-89" becomes the phone code followed by "9123456789".
            phone = CountryCodes.getPhoneCode(countryCode) + text.replaceAll("\\D", "");
            requestCode();
        } else {
            // Code step: exactly 4 characters, sent with the sessionId of the most recently sent
            // code and a callback tagged "driver".
            if (text.length() != 4) {
                showError(getString(R.string.error_code));
                return;
            }
            showProgress();
            ServiceLocator.getHrApi().login(sessionId, text, new LoginResultCallback(this, "driver"));
        }
    }

    private void requestCode() {
        showProgress();
        ServiceLocator.getHrApi().requestLoginCode(phone, new LoginCodeCallback(this));
    }

    /**
     * Called when the server sent a code: the field takes it, resending waits 30 s.
     */
    void onCodeSent(String loginSessionId) {
        // Only the first code switches the field to code input. A resent code keeps whatever the
        // driver has typed, since showCodeInput would clear it.
        boolean first = sessionId == null;
        sessionId = loginSessionId;
        if (first) showCodeInput(4);
        showMessage(getString(R.string.reg_code_sent, phone), true);
        loginCounterPlace.setVisibility(View.VISIBLE);
        if (resendTimer != null) resendTimer.cancel();
        // 30 000 ms counted down in 1 000 ms ticks, that is 30 seconds of one-second ticks.
        resendTimer = new LoginCountDownTimer(this, 30000L, 1000L);
        resendTimer.start();
    }

    public void onSendSmsClicked() {
        // Resending is ignored while the clicker is disabled.
        if (!loginResendsmsClicker.isEnabled()) return;
        requestCode();
    }

    public void onRequestCallClicked() {
        showProgress();
        // Uses phone, which is set only after a code was requested in the phone step.
        ServiceLocator.getHrApi().requestLoginCall(phone, new LoginCallResultCallback(this));
    }

    public void onRegCodeClicked() {
        modeLogin = false;
        showRegCodeInput();
    }

    /**
     * Stores the credentials and whose they are ("driver" or "car"), then starts over.
     */
    void onLoggedIn(String identity, String secret, String owner) {
        // All three values are written before ActivityStart is launched; finish() then removes
        // this screen from the back stack.
        ServiceLocator.getSessionStore().setIdentity(identity);
        ServiceLocator.getSessionStore().setSecret(secret);
        ServiceLocator.getSessionStore().setOther(owner);
        ActivityStart.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the country list, then returns from the code step to the phone step,
        // and only after that leaves the screen. In the registration-code flow it goes straight to
        // the default behaviour.
        if (loginCountrySelect.getVisibility() == View.VISIBLE) {
            loginCountrySelect.setVisibility(View.GONE);
        } else if (modeLogin && sessionId != null) {
            showPhoneInput();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the countdown stops ticking once the activity is destroyed.
        if (resendTimer != null) resendTimer.cancel();
        super.onDestroy();
    }

    void showProgress() {
        loginProgressbar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        loginProgressbar.setVisibility(View.GONE);
    }

    public void showMessage(String message, boolean visible) {
        loginNotificationText.setText(message);
        loginNotificationText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * One row of the country list (i_login_country).
     */
    public static final class CountryViewHolder {
        @BindView(R.id.i_login_country_flag) ImageView iLoginCountryFlag;
        @BindView(R.id.i_login_country_name) TextView iLoginCountryName;
        @BindView(R.id.i_login_country_prefix) TextView iLoginCountryPrefix;
        @BindView(R.id.i_login_country_divider) View iLoginCountryDivider;

        /**
         * ButterKnife.bind finds ActivityLogin$CountryViewHolder_ViewBinding for this class and
         * fills the four fields from the row view.
         */
        public CountryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

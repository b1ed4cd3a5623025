/*
 * Third registration step: the driver picks a country and enters a phone number, and the fragment
 * then builds and sends the full registration request from data gathered in earlier steps. The
 * selected country code drives the flag icon, the prefix text and the input mask. It is changed
 * through a country list that is built on demand from ServiceLocator.getCountries(). Sending
 * checks the phone length against the country mask and stores a display form and a digits-only
 * form of the phone in the activity state. It then converts the stored birth date and passes the
 * request, with a RegInfoCallback, to the HRApi. Views are bound in onCreateView, and the country
 * UI is applied later in onActivityCreated.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.RegistrationData;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.registration.models.CountryInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.requests.CarInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.requests.RegistrationRequest;
import ru.aldera.hivetaxidriverapp.ui.views.PhoneMaskWatcher;
import ru.aldera.hivetaxidriverapp.audioupdate.DeviceInfo;

public final class FRegStep3 extends RegFragment {
    /**
     * The mask watcher currently attached to the phone field, kept so it can be removed before
     * another country's mask is attached.
     */
    private PhoneMaskWatcher phoneMaskWatcher;
    @BindView(R.id.login_flag_icon)        ImageView loginFlagIcon;
    @BindView(R.id.login_phone_code_prefix) TextView loginPhoneCodePrefix;
    @BindView(R.id.login_phone_code)        EditText loginPhoneCode;
    @BindView(R.id.send_step_tree_sms)      Button sendStepTreeSms;
    @BindView(R.id.login_countries_list)    LinearLayout loginCountriesList;
    @BindView(R.id.login_country_select)    FrameLayout loginCountrySelect;

    /**
     * ISO code of the selected country. It starts as "ru" and is replaced in onCreateView by the
     * first configured country when one is available.
     */
    private String countryCode = "ru";

    public static FRegStep3 newInstance() {
        return new FRegStep3();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step_3, container, false);
        ButterKnife.bind(this, view);

        // Only the first entry is read. A null or empty list, null entry or null isoCode keeps the current
        // value.
        if( ServiceLocator.getCountries() != null && !ServiceLocator.getCountries().isEmpty() &&
                ServiceLocator.getCountries().get(0) != null &&
                ServiceLocator.getCountries().get(0).isoCode != null ) {
            countryCode = ServiceLocator.getCountries().get(0).isoCode;
        }
        // The PhoneTextWatcher is added once here and is never removed by setPhoneMask, which
        // swaps only the mask watcher.
        loginPhoneCode.setOnEditorActionListener(this::onPhoneEditorAction);
        loginPhoneCode.addTextChangedListener(new PhoneTextWatcher(this));
        return view;
    }

    private boolean onPhoneEditorAction(TextView view, int actionId, KeyEvent event) {
        if( actionId == EditorInfo.IME_ACTION_SEND ) {
            sendStepTreeSms();
        }
        // Returning false leaves the editor action unconsumed, so the keyboard still does its
        // default handling after the send attempt.
        return false;
    }

    /**
     * Besides returning the result, this enables or disables the send button and switches its
     * background colour. The minimum is the mask length less 11, the length of " ##########",
     * because the mask also covers a prefix part that is not typed. A 20-character mask therefore
     * needs at least 9 trimmed characters. With a mask of 11 characters or fewer, the minimum is
     * zero or below and any text passes.
     */
    final boolean isPhoneValid(final String phone) {
        String phoneTrimmed = phone.trim();
        // the mask includes the country prefix part, which is not typed in the field
        int phoneMaskLength = CountryCodes.getPhoneMask(countryCode).length();
        int additionalCharactersCount = " ##########".length();
        if(phoneTrimmed.length() < phoneMaskLength - additionalCharactersCount) {
            sendStepTreeSms.setEnabled(false);
            sendStepTreeSms.setBackgroundResource(R.color.bg_disabled_night);
            return false;
        }
        sendStepTreeSms.setEnabled(true);
        sendStepTreeSms.setBackgroundResource(R.color.text_comment);
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateCountryUi();
    }

    private void setPhoneMask(String mask) {
        // Removing the old watcher first keeps a single mask active. Otherwise two country
        // switches would leave two masks both rewriting the text.
        if (phoneMaskWatcher != null) {
            loginPhoneCode.removeTextChangedListener(phoneMaskWatcher);
        }
        phoneMaskWatcher = new PhoneMaskWatcher(mask);
        loginPhoneCode.addTextChangedListener(phoneMaskWatcher);
    }

    @OnClick({R.id.login_flag_icon, R.id.login_flag_select})
    public void onSelectCountryClicked() {
        loginCountrySelect.setVisibility(View.VISIBLE);
        // The list is cleared and rebuilt on each open, so repeated taps do not append duplicate
        // rows.
        loginCountriesList.removeAllViews();
        int i = 0;
        for (final CountryInfo countryInfo : ServiceLocator.getCountries()) {
            LinearLayout row = (LinearLayout) LayoutInflater
                    .from(loginCountriesList.getContext())
                    .inflate(R.layout.i_login_country, loginCountriesList, false);
            ActivityLogin.CountryViewHolder viewHolder = new ActivityLogin.CountryViewHolder(row);

            final String isoCode = countryInfo.isoCode;
            // A country without a flag resource keeps the row's default image.
            Integer flag = CountryCodes.getFlagResource(isoCode);
            if (flag != null) {
                viewHolder.iLoginCountryFlag.setImageResource(flag);
            }
            String name = CountryCodes.getCountryName(isoCode);
            viewHolder.iLoginCountryName.setText(name);
            String code = CountryCodes.getPhoneCode(isoCode);
            viewHolder.iLoginCountryPrefix.setText(code);
            // The divider is hidden only on the row whose index matches the last position of the
            // country list.
            if (i == ServiceLocator.getCountries().size() - 1) {
                viewHolder.iLoginCountryDivider.setVisibility(View.GONE);
            }

            loginCountriesList.addView(row);

            // isoCode is captured per iteration, so each row selects its own country.
            row.setOnClickListener(v -> onCountrySelected(isoCode, v));
            i++;
        }
    }

    /**
     * Applies the new flag, prefix and mask, then hides the picker. The text already typed stays
     * in the field.
     */
    private void onCountrySelected(String isoCode, View view) {
        countryCode = isoCode;
        updateCountryUi();
        loginCountrySelect.setVisibility(View.GONE);
    }

    private void updateCountryUi() {
        // With a null code, only the cursor move below runs.
        if (countryCode != null) {
            Integer flag = CountryCodes.getFlagResource(countryCode);
            if (flag != null) {
                loginFlagIcon.setImageResource(flag);
                loginFlagIcon.setVisibility(View.VISIBLE);
            } else {
                loginFlagIcon.setVisibility(View.GONE);
            }
            loginPhoneCodePrefix.setText(CountryCodes.getPhoneCode(countryCode));
            setPhoneMask(CountryCodes.getPhoneMask(countryCode));
        }
        // Puts the cursor at the end of the current text, after the newly attached mask.
        loginPhoneCode.setSelection(loginPhoneCode.getText().length());
    }

    @OnClick(R.id.send_step_tree_sms)
    public void sendStepTreeSms() {
        Editable editable = loginPhoneCode.getText();
        // Too short a number shows the error and sends nothing. isPhoneValid also updates the
        // button state on the way.
        if( !isPhoneValid(editable.toString()) ) {
            String stringPhoneError = getResources().getString(R.string.error_phone_num);
            showError(stringPhoneError);
            return;
        }
        showProgress();

        RegistrationData rd = getRegistrationActivity().state.registrationData;
        // Two forms are stored: phoneDisplay keeps the typed formatting after the prefix, while
        // phone keeps only digits. With a code "+99" and text "12 345-67", phoneDisplay is "+99 12
        // 345-67" and phone is "+991234567".
        rd.phoneDisplay = CountryCodes.getPhoneCode(countryCode) + " " + editable.toString();
        final String phone = CountryCodes.getPhoneCode(countryCode) +
                editable.toString().replaceAll("\\D", "");
        // The digits-only phone is saved in the activity state as well as sent in the request.
        getRegistrationActivity().state.phone = phone;

        String confirmationType = rd.confirmationType;
        String depId = rd.depId;
        String lastName = rd.lastName;
        String birthDate = rd.birthDate;

        // dd.MM.yyyy -> ISO 8601 date
        String[] birthDateArray = birthDate.split( "[.]");
        // Text that does not split into exactly three parts on dots shows a toast and stops before
        // the request is built.
        if( birthDateArray.length != 3 ) {
            Toast.makeText(
                    ServiceLocator.getAppContext(),
                    R.string.date_time_error,
                    Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // Parts are reordered without checking their content, so "25.03.1990" becomes
        // "1990-03-25T00:00:00-00:00".
        birthDate = birthDateArray[2] + "-"
                + birthDateArray[1] + "-"
                + birthDateArray[0] + "T00:00:00-00:00";


        // model, color and bodyType must have been set by earlier steps; if any is null, this line
        // throws.
        int brand      = rd.model.id;
        int colors     = rd.color.id;
        int bodyTypeId = rd.bodyType.id;
        int wheelPos   = rd.wheelPos;
        String regNum  = rd.regNum;
        // Hyphens and spaces are stripped and the result is upper-cased, so "a 123-bc" is sent as
        // "A123BC".
        regNum = regNum.replace("-", "");
        regNum = regNum.replace(" ", "");
        // rd.year must be decimal text, otherwise parseInt throws NumberFormatException. A
        // non-numeric depId fails the same way in Long.valueOf below.
        int year = Integer.parseInt(rd.year);
        CarInfo carInfo =
                new CarInfo(brand, colors, bodyTypeId, wheelPos, regNum.toUpperCase(), (long) getRegistrationActivity().state.plateMask.maskId, year);

        RegInfoCallback regInfoCallback = new RegInfoCallback(this);

        // An empty middle name is sent as null. The phone is the one just built from the field.
        RegistrationRequest regRequest =
                new RegistrationRequest(lastName, rd.firstName, "".equals(rd.middleName)
                        ? null : rd.middleName, 0, birthDate, phone, carInfo,
                        null, depId == null ? null : Long.valueOf(depId), confirmationType);

        HRApi hrApi = ServiceLocator.getHrApi();
        // The reply is handled by RegInfoCallback, which holds this fragment.
        hrApi.initRegDriverInfo(regRequest, regInfoCallback);

    }

    /**
     * Returns null once the fragment is detached from its activity.
     */
    final ActivityRegistration getRegistrationActivity() {
        return ((ActivityRegistration) getActivity());
    }

    @OnClick(R.id.reg_clear_text_enabled)
    public void regClearTextEnabled() {
        // Setting empty text also runs the watchers attached to the field.
        loginPhoneCode.setText("");
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the phone field is still attached, before super tears the
        // view down.
        DeviceInfo.hideKeyboard(getActivity(), loginPhoneCode);
        super.onDestroyView();
    }
}

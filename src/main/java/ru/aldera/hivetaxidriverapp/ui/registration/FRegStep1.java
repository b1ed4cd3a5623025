/*
 * Collects the driver's names and birth date for the first registration step and saves them into
 * the activity's shared RegistrationData. The fields are refilled from that data whenever the view
 * is built, so returning to this step shows what was typed before. The send button checks that the
 * required fields are filled, stores them with the fleet as department, and moves on to step 2.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.RegistrationData;

/**
 * First registration step: the driver's name and birth date (dd.MM.yyyy). The fleet chosen on the
 * start screen goes along as the department.
 */
public final class FRegStep1 extends RegFragment {
    @BindView(R.id.step_one_last_name) EditText stepOneLastName;
    @BindView(R.id.step_one_first_name) EditText stepOneFirstName;
    @BindView(R.id.step_one_middle_name) EditText stepOneMiddleName;
    @BindView(R.id.step_one_birth_date) EditText stepOneBirthDate;

    public static FRegStep1 newInstance() {
        return new FRegStep1();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step_1, container, false);
        ButterKnife.bind(this, view);
        // Reading from the shared state lets the step keep its values across screen changes.
        RegistrationData rd = getRegistrationActivity().state.registrationData;
        stepOneLastName.setText(rd.lastName);
        stepOneFirstName.setText(rd.firstName);
        stepOneMiddleName.setText(rd.middleName);
        stepOneBirthDate.setText(rd.birthDate);
        getRegistrationActivity().setTitleText(getString(R.string.reg_title));
        return view;
    }

    @OnClick(R.id.send_step_one_button)
    public void sendStepOneButton() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String lastName = stepOneLastName.getText().toString().trim();
        String firstName = stepOneFirstName.getText().toString().trim();
        String birthDate = stepOneBirthDate.getText().toString().trim();
        // The middle name is optional. The birth date is only checked for being non-empty; its
        // dd.MM.yyyy form is not checked here.
        if (lastName.isEmpty() || firstName.isEmpty() || birthDate.isEmpty()) {
            showError(R.string.reg_fill_all);
            return;
        }
        // Nothing is written into the shared data until the check passes, so a rejected tap keeps
        // the earlier values.
        RegistrationData rd = getRegistrationActivity().state.registrationData;
        rd.lastName = lastName;
        rd.firstName = firstName;
        rd.middleName = stepOneMiddleName.getText().toString().trim();
        rd.birthDate = birthDate;
        // The department is sent as text: a fleetId of 12 becomes "12", and no chosen fleet gives
        // null.
        rd.depId = App.instance.fleetId == null ? null : String.valueOf(App.instance.fleetId);
        // -1 tells FRegStep2 that no list row needs scrolling into view.
        getRegistrationActivity().showStep2(-1, false);
    }

    /**
     * The cast assumes the host is ActivityRegistration; any other host throws ClassCastException.
     */
    final ActivityRegistration getRegistrationActivity() {
        return ((ActivityRegistration) getActivity());
    }
}

package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.aldera.hivetaxidriverapp.RegistrationData;
import ru.aldera.hivetaxidriverapp.order.PlateFormat;
import ru.aldera.hivetaxidriverapp.ui.registration.adapters.StringArrayAdapter;
import ru.aldera.hivetaxidriverapp.ui.registration.models.RegionInfo;

/**
 * Second registration step: the car. Brand, model, colour and body type are picked from server
 * lists (FRegListData), the year from a spinner, and the plate is typed on the in-layout keyboard
 * of the chosen plate format.
 */
public final class FRegStep2 extends RegFragment {
    @BindView(R.id.activity_keyboardview) LinearLayout activityKeyboardview;
    @BindView(R.id.blok_edit_click) LinearLayout blokEditClick;
    @BindView(R.id.image_flag) ImageView image_flag;
    @BindView(R.id.step_two_year) Spinner stepTwoYear;
    @BindView(R.id.step_two_brands) TextView stepTwoBrands;
    @BindView(R.id.step_two_models) TextView stepTwoModels;
    @BindView(R.id.step_two_colors) TextView stepTwoColors;
    @BindView(R.id.step_two_reg_num) EditText stepTwoRegNum;
    @BindView(R.id.step_two_body_types) TextView stepTwoBodyTypes;
    @BindView(R.id.send_step_two_button) Button sendStepTwoButton;
    @BindView(R.id.step_two_scroll) ScrollView stepTwoScroll;
    @BindView(R.id.text_step_two_reg_num) TextView textStepTwoRegNum;
    @BindView(R.id.activity_image_flag) ImageView activityImageFlag;
    @BindView(R.id.activity_reg_num_image) ImageView activityRegNumImage;

    /**
     * The list (1 brand .. 4 body type) just picked, scrolled into view; -1 for none.
     */
    private int page;

    /**
     * backToStep3 is accepted for the callers; this step always goes on to step 3.
     */
    public static FRegStep2 newInstance(int page, boolean backToStep3) {
        FRegStep2 fragment = new FRegStep2();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step_2, container, false);
        ButterKnife.bind(this, view);
        page = getArguments().getInt("page", -1);
        getRegistrationActivity().setTitleText(getString(R.string.reg_title));

        RegistrationData rd = getRegistrationActivity().state.registrationData;
        if (rd.brand != null) stepTwoBrands.setText(rd.brand.value);
        if (rd.model != null) stepTwoModels.setText(rd.model.value);
        if (rd.color != null) stepTwoColors.setText(rd.color.value);
        if (rd.bodyType != null) stepTwoBodyTypes.setText(rd.bodyType.value);

        // The first row is the header; then this year and the 30 before it.
        ArrayList<String> years = new ArrayList<>();
        years.add(getString(R.string.reg_year));
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = thisYear; year >= thisYear - 30; year--) {
            years.add(String.valueOf(year));
        }
        stepTwoYear.setAdapter(new StringArrayAdapter(getActivity(), R.layout.i_reg_list_item, years,
                ContextCompat.getColor(getActivity(), R.color.night_text_secondary)));
        if (rd.year != null && years.contains(rd.year)) {
            stepTwoYear.setSelection(years.indexOf(rd.year));
        }
        stepTwoRegNum.setText(rd.regNum);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyPlateMask(getVehicleOptions().get(currentOption()));
        TextView[] lists = {stepTwoBrands, stepTwoModels, stepTwoColors, stepTwoBodyTypes};
        if (page >= 1 && page <= lists.length) {
            final View frame = (View) lists[page - 1].getParent();
            stepTwoScroll.post(() -> stepTwoScroll.scrollTo(0, frame.getTop()));
        }
    }

    /**
     * The formats loaded on the start screen; a registration resumed in a new process has only
     * its saved format's country.
     */
    private List<RegionInfo> getVehicleOptions() {
        if (RegistrationData.vehicleOptions != null) return RegistrationData.vehicleOptions;
        return PlateFormat.getOptionsForCountry(getRegistrationActivity().state.plateMask.maskId, "");
    }

    private int currentOption() {
        RegistrationState.PlateMask mask = getRegistrationActivity().state.plateMask;
        List<RegionInfo> options = getVehicleOptions();
        for (int i = 0; mask != null && i < options.size(); i++) {
            if (options.get(i).id == mask.maskId && options.get(i).code.equals(mask.format)) return i;
        }
        return 0;
    }

    /**
     * RegionInfo as PlateFormat fills it: id = country code, code = display mask, minValue = flag,
     * maxValue = plate image, kind = keyboard layout.
     */
    private void applyPlateMask(RegionInfo region) {
        getRegistrationActivity().state.plateMask = new RegistrationState.PlateMask((int) region.id, region.code);
        image_flag.setImageResource(region.minValue);
        activityImageFlag.setImageResource(region.minValue);
        activityRegNumImage.setImageResource(region.maxValue);
        textStepTwoRegNum.setText(region.code);
        KeyboardController keyboardController = new KeyboardController(this, R.id.reg_keyboard_view, region.kind, region.code);
        keyboardController.bindEditText(R.id.step_two_reg_num);
    }

    /**
     * Switches to the next plate format; the number typed for the old one is cleared.
     */
    public void setNewMask() {
        List<RegionInfo> options = getVehicleOptions();
        RegionInfo next = options.get((currentOption() + 1) % options.size());
        stepTwoRegNum.setText("");
        getRegistrationActivity().state.registrationData.regNum = "";
        applyPlateMask(next);
    }

    public void initEdit() {
        stepTwoRegNum.requestFocus();
    }

    public void focusEdit() {
        stepTwoRegNum.requestFocus();
    }

    public void onStepTwoBrandsFrame() {
        getRegistrationActivity().showListData(1);
    }

    /**
     * Models are listed per brand, so a brand comes first.
     */
    public void onStepTwoModelsFrame() {
        if (getRegistrationActivity().state.registrationData.brand == null) {
            showError(R.string.reg_select_brand);
            return;
        }
        getRegistrationActivity().showListData(2);
    }

    public void onStepTwoColorsFrame() {
        getRegistrationActivity().showListData(3);
    }

    public void onStepTwoBodyTypesFrame() {
        getRegistrationActivity().showListData(4);
    }

    /**
     * Every list, the year and a plate of the full mask length are needed for step 3; spaces and
     * hyphens count for neither, as step 3 sends the plate without them.
     */
    public void sendStepTwoButton() {
        RegistrationState state = getRegistrationActivity().state;
        RegistrationData rd = state.registrationData;
        rd.year = selectedYear();
        rd.regNum = stepTwoRegNum.getText().toString();
        if (rd.model == null || rd.color == null || rd.bodyType == null || rd.year == null
                || rd.regNum.replaceAll("[ -]", "").length() != state.plateMask.format.replaceAll("[ -]", "").length()) {
            showError(R.string.reg_fill_all);
            return;
        }
        getRegistrationActivity().showStep3();
    }

    private String selectedYear() {
        return stepTwoYear.getSelectedItemPosition() > 0 ? (String) stepTwoYear.getSelectedItem() : null;
    }

    void prepareForKeyboard() {
        stepTwoScroll.post(() -> stepTwoScroll.scrollTo(0, blokEditClick.getTop()));
    }

    void onKeyboardShown() {
        activityKeyboardview.setVisibility(View.VISIBLE);
    }

    void onKeyboardHidden() {
        activityKeyboardview.setVisibility(View.GONE);
    }

    void onKeyboardDone() {
        stepTwoRegNum.clearFocus();
    }

    void onNumberCleared() {
        getRegistrationActivity().state.registrationData.regNum = "";
    }

    /**
     * The keyboard listener itself drops a separator left at the end.
     */
    void onCharDeleted(int length) {
    }

    /**
     * Types the mask's separator (space or hyphen) that follows the number typed so far.
     */
    void onSeparatorReached() {
        String format = getRegistrationActivity().state.plateMask.format;
        int length = stepTwoRegNum.getText().length();
        if (length < format.length()) {
            stepTwoRegNum.append(String.valueOf(format.charAt(length)));
            stepTwoRegNum.setSelection(stepTwoRegNum.getText().length());
        }
    }

    void onNumberChanged(String number) {
        getRegistrationActivity().state.registrationData.regNum = number;
    }

    @Override
    public void onDestroyView() {
        // The year is kept while a list is picked.
        getRegistrationActivity().state.registrationData.year = selectedYear();
        super.onDestroyView();
    }

    final ActivityRegistration getRegistrationActivity() {
        return ((ActivityRegistration) getActivity());
    }
}

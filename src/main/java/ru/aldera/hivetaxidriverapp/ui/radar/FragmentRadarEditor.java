/*
 * Form for creating or editing one radar template: its name, a distance limit typed in metres, a
 * cost limit and a sound flag. The "index" argument chooses the item in the repository's group,
 * and -1 means a new template. onActivityCreated resets both limit sections with setKmEnabled and
 * setCostEnabled, which also write the defaults 100 and 50. For an existing item it then reapplies
 * the item's flags and values. saveTemplate validates the fields, converts metres to kilometres,
 * writes the group back and returns to the radar list.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.hivetaxi.driver.salom.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.radar.OptionGroup;
import ru.aldera.hivetaxidriverapp.order.radar.OptionItem;
import ru.aldera.hivetaxidriverapp.order.radar.Preferences;
import ru.aldera.hivetaxidriverapp.ui.base.FragmentWithBinding;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

/**
 * Acts as the editor-action listener for the name, km and cost fields, so all three share
 * onEditorAction.
 */
public final class FragmentRadarEditor extends FragmentWithBinding implements TextView.OnEditorActionListener {

    @BindView(R.id.edit_title)
    TextView editTitle;

    @BindView(R.id.edit_button)
    Button editButton;

    @BindView(R.id.editor_cost_minus_b)
    ImageView editorCostMinus;

    @BindView(R.id.editor_cost_plus_b)
    ImageView editorCostPlus;

    @BindView(R.id.editor_edit_name)
    EditText editorEditName;

    @BindView(R.id.editor_minus_b)
    ImageView editorKmMinus;

    @BindView(R.id.editor_plus_b)
    ImageView editorKmPlus;

    @BindView(R.id.editor_km_edit_text)
    EditText editorKmEditText;

    @BindView(R.id.editor_cost_edit_text)
    EditText editorCostEditText;

    @BindView(R.id.editor_km_text)
    TextView editorKmText;

    @BindView(R.id.editor_cost_rouble)
    TextView editorCostText;

    @BindView(R.id.radar_km_switcher)
    DefSwitch radarKmSwitcher;

    @BindView(R.id.radar_cost_switcher)
    DefSwitch radarCostSwitcher;

    @BindView(R.id.radar_sound_switcher)
    DefSwitch radarSoundSwitcher;

    @BindView(R.id.radar_sound_new_order_info)
    TextView statusSoundInfo;

    @BindView(R.id.editor_seek_bar)
    SeekBar editorSeekBar;

    @BindView(R.id.radio_1)
    RadioButton radioOne;

    @BindView(R.id.editor_radio_cost_group)
    RadioGroup radioGroupCost;

    /**
     * Takes focus when Done is pressed, so focus moves off the field that was being edited.
     */
    @BindView(R.id.editor_edit_hide)
    EditText editorEditHide;

    private Preferences repository;

    /**
     * These two mirror the switch states set by setKmEnabled and setCostEnabled. They gate the
     * keyboard shortcuts and the seek bar touch; saveTemplate reads the switches instead.
     */
    private boolean kmEnabled = false;
    private boolean costEnabled = false;
    /**
     * Used only to set the sound switch's initial state.
     */
    private boolean soundEnabled = true;

    /**
     * -1 for a new template; otherwise a position in the loaded group's items.
     */
    private int editIndex;
    /**
     * The cost-step radio styled as checked, so onCostRadioChanged can restore its style. It
     * starts at radio_1, which setCostEnabled(false) checks.
     */
    private int checkedRadioId = R.id.radio_1;

    public static FragmentWithBinding newInstance(int index) {
        return new FragmentRadarEditor()
                .withViewId(R.layout.f_radar_editor)
                .putArgInt("index", index);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments nothing is initialised, not even repository.
        if (getArguments() == null) return;
        editIndex = getArguments().getInt("index");
        repository = ServiceLocator.getAppState().preferences;
        applySwitcherStyles();
        // Both sections are reset first. For an existing item, setKmEnabled and setCostEnabled
        // then overwrite the fields with "100" and "50" again, so the item's own values must be
        // written after those calls, as they are below.
        setKmEnabled(false);
        setCostEnabled(false);
        if (editIndex != -1) {
            ArrayList<OptionItem> optionItems = repository.load().items;
            OptionItem optionItem = optionItems.get(editIndex);

            setKmEnabled(optionItem.hasDistance);
            if (optionItem.hasDistance) {
                kmEnabled = true;
                // Kilometres back to metres, truncated to int: a distance of 1.5 gives 1500 for
                // both the seek bar and the text.
                int tempKmInt = (int) (optionItem.distance * 1000);
                editorSeekBar.setProgress(tempKmInt);
                editorKmEditText.setText(String.valueOf(tempKmInt));
            }

            setCostEnabled(optionItem.hasLimit);
            if (optionItem.hasLimit) {
                this.costEnabled = true;
                int cost = optionItem.value;
                editorCostEditText.setText(String.valueOf(cost));
            }
            soundEnabled = optionItem.active;
            editorEditName.setText(optionItem.resolveName(getContext()));
            editTitle.setText(R.string.radar_redactor);
            editButton.setText(R.string.del_template);
            editButton.setBackgroundResource(R.drawable.button_red);
        }

        editorKmEditText.setOnEditorActionListener(this);
        editorEditName.setOnEditorActionListener(this);
        editorKmEditText.addTextChangedListener(new MaxValueWatcher("10000000"));
        radarKmSwitcher.setEnabled(true);
        radarKmSwitcher.setChecked(kmEnabled);
        editorSeekBar.setOnSeekBarChangeListener(new KmSeekListener(this));
        editorCostEditText.setHint("0");
        editorCostEditText.setOnEditorActionListener(this);
        editorCostEditText.addTextChangedListener(new MaxValueWatcher("1000000"));
        radarCostSwitcher.setEnabled(true);
        radarCostSwitcher.setChecked(costEnabled);
        radioGroupCost.setOnCheckedChangeListener((group, checkedId) -> {
            onCostRadioChanged(group, checkedId);
        });
        radarSoundSwitcher.setEnabled(true);
        radarSoundSwitcher.setChecked(soundEnabled);
    }

    private void onCostRadioChanged(RadioGroup group, int checkedId) {
        // Restores the previous radio to the theme's normal color and plain face, then makes the
        // new one white and bold.
        RadioButton radioButtonNo = group.findViewById(checkedRadioId);
        radioButtonNo.setTextColor(getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main)));
        radioButtonNo.setTypeface(Typeface.DEFAULT);
        checkedRadioId = checkedId;
        RadioButton radioButton = group.findViewById(checkedId);
        radioButton.setTextColor(getColorRes(R.color.night_text_white));
        radioButton.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void applySwitcherStyles() {
        radarKmSwitcher.setThumbResource(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setThumbResource(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setThumbResource(R.drawable.bg_switcher_button_primary);
        radarKmSwitcher.setTrackResource(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setTrackResource(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setTrackResource(R.drawable.bg_switcher_button_primary);
    }

    private void showDeleteDialog(String title, String message) {
        // No dialog is built when the fragment has no activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The group is loaded when the dialog is built. The delete callback removes editIndex from
        // this snapshot and saves it.
        OptionGroup optionGroup = repository.load();

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    deleteTemplate(optionGroup, dialog, which);
                })
                .setNegativeButton(R.string.cancel_button_radar, (dialog, which) -> {
                    dismissDialog(dialog, which);
                });

        builder.show();
    }

    private void deleteTemplate(OptionGroup optionGroup, DialogInterface dialog, int which) {
        // remove(int) removes by position, so the index must still match the stored list.
        optionGroup.items.remove(editIndex);
        repository.save(optionGroup);
        getWorkActivity().showRadar();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void saveTemplate() {
        String name = editorEditName.getText().toString();
        // Reads the switch states, not the fields, so the saved flags match what the user sees.
        boolean kmEnabled = radarKmSwitcher.checked;
        boolean costEnabled = radarCostSwitcher.checked;
        boolean soundEnabled = radarSoundSwitcher.checked;

        // Only an exactly empty name is rejected; a name of spaces passes.
        if ("".equals(name)) {
            postToast(getString(R.string.set_name_template));
            return;
        }
        // At least one of the two limits must be on.
        if (!kmEnabled && !costEnabled) {
            postToast(getString(R.string.alert_error_cost_and_km));
            return;
        }

        int cost;
        float km;

        if (kmEnabled) {
            String kmText = editorKmEditText.getText().toString();
            // Empty text counts as 0 metres, which then fails the minimum check below.
            float meters = "".equals(kmText) ? 0 : Float.parseFloat(kmText);
            km = meters / 1000;

            // Minimum is 100 metres: 50 entered gives 0.05 km and is rejected, while 1500 gives
            // 1.5 km and is accepted.
            if (meters < 100) {
                postToast(getString(R.string.error_min_km));
                return;
            }
        } else {
            // -1 marks an unused limit; cost uses the same convention below.
            km = -1;
        }

        if (costEnabled) {
            String costText = editorCostEditText.getText().toString();
            // An empty cost field saves as 0.
            cost = "".equals(costText) ? 0 : Integer.parseInt(costText);
        } else {
            cost = -1;
        }

        OptionGroup optionGroup = repository.load();
        ArrayList<OptionItem> optionItems = optionGroup.items;
        OptionItem optionItem;

        if (editIndex != -1) {
            optionItem = optionItems.get(editIndex);
            // The existing item is updated in place, so its selected flag is kept.
            optionItem.name = name;
            optionItem.hasDistance = kmEnabled;
            optionItem.hasLimit = costEnabled;
            optionItem.distance = km;
            optionItem.value = cost;
            optionItem.active = soundEnabled;
            optionItems.set(editIndex, optionItem);
        } else {
            // New templates are appended at the end of the list.
            optionItem = new OptionItem(cost, km, costEnabled, kmEnabled, name, false, soundEnabled);
            optionItems.add(optionItem);
        }

        optionGroup.items = optionItems;
        repository.save(optionGroup);
        getWorkActivity().showRadar();
    }

    private int getSelectedCostValue() {
        int selectedId = radioGroupCost.getCheckedRadioButtonId();
        RadioButton radioButton = getView().findViewById(selectedId);
        // The step is the checked radio's label parsed as an int, so every cost radio label must
        // be numeric.
        return Integer.parseInt(radioButton.getText().toString());
    }

    private void setCostButtonsEnabled(boolean isEnabled) {
        // The five cost-step radios are enabled and disabled together.
        int[] buttons = {R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5};
        for (int buttonId : buttons) {
            RadioButton button = getView().findViewById(buttonId);
            button.setEnabled(isEnabled);
        }
    }

    private void setTableLinesHighlighted(boolean isHigh) {
        int[] lines = {
                R.id.editor_table_line1, R.id.editor_table_line2, R.id.editor_table_line3,
                R.id.editor_table_line4, R.id.editor_table_line5, R.id.editor_table_line6,
                R.id.editor_table_line7, R.id.editor_table_line8
        };
        int resNormal = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        int resHigh = getColorRes(R.color.text_comment);

        for (int lineId : lines) {
            View line = getView().findViewById(lineId);
            // Lines use the comment color when cost is on and the theme's secondary color when it
            // is off.
            line.setBackgroundColor(isHigh ? resHigh : resNormal);
        }
    }

    private void setCostEnabled(boolean isEnabled) {
        costEnabled = isEnabled;

        if (!isEnabled) {
            // Disabling resets the step to radio_1. Once the radio group listener is set, this
            // also restyles the radios through onCostRadioChanged.
            radioOne.setChecked(true);
        }

        setTableLinesHighlighted(isEnabled);
        setCostButtonsEnabled(isEnabled);
        radarCostSwitcher.setChecked(isEnabled);

        int colorMain = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main));
        int colorSecondary = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));

        if (isEnabled) {
            radioOne.setBackgroundResource(R.drawable.radar_editor_cost_bg);
        } else {
            radioOne.setBackgroundColor(colorSecondary);
        }
        editorCostEditText.setHintTextColor(isEnabled ? colorMain : colorSecondary);
        editorCostEditText.setTextColor(isEnabled ? colorMain : colorSecondary);
        // Each toggle rewrites the field to "50", so any typed cost is lost when the section is
        // switched.
        editorCostEditText.setText("50");
        editorCostEditText.setEnabled(isEnabled);
        editorCostText.setTextColor(isEnabled ? colorMain : colorSecondary);
        editorCostMinus.setEnabled(isEnabled);
        editorCostPlus.setEnabled(isEnabled);
    }

    private void setKmEnabled(boolean isEnabled) {
        radarKmSwitcher.setChecked(isEnabled);

        int colorMain = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_main, R.color.night_text_main));
        int colorSecondary = getColorRes(ServiceLocator.getPreferencesStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
        editorKmEditText.setHintTextColor(isEnabled ? colorMain : colorSecondary);
        editorKmEditText.setTextColor(isEnabled ? colorMain : colorSecondary);
        // Each toggle resets the text to "100" and the seek bar to 100, the minimum that
        // saveTemplate accepts.
        editorKmEditText.setText("100");
        editorKmEditText.setEnabled(isEnabled);
        editorKmText.setTextColor(isEnabled ? colorMain : colorSecondary);
        editorKmMinus.setEnabled(isEnabled);
        editorKmPlus.setEnabled(isEnabled);
        kmEnabled = isEnabled;
        editorSeekBar.setThumb(getIconDrawable(isEnabled ? R.drawable.editor_thumb_enabled : R.drawable.editor_thumb_disabled));
        editorSeekBar.setProgress(100);
    }

    @OnClick(R.id.edit_button)
    public void sendMemory() {
        // For a new template this button saves it; for an existing one it asks to delete it.
        if (editIndex == -1) {
            saveTemplate();
        } else {
            showDeleteDialog(getString(R.string.title_dialog_radar), getString(R.string.delete_template));
        }
    }

    @OnClick(2131296531)
    public void onClickEditName() {
        showKeyboard();
        editorEditName.requestFocus();
        editorEditName.selectAll();
    }

    @OnClick(2131296533)
    public void onEditorShowKm() {
        // The shortcut only opens the keyboard while the distance section is on; the cost shortcut
        // below follows the same rule.
        if (kmEnabled) {
            showKeyboard();
            editorKmEditText.requestFocus();
            editorKmEditText.selectAll();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getWorkActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard, so it hides the keyboard if it is already shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @OnClick(2131296532)
    public void onEditorShowCost() {
        if (costEnabled) {
            showKeyboard();
            editorCostEditText.requestFocus();
            editorCostEditText.selectAll();
        }
    }

    @OnClick(2131296712)
    public void onBack() {
        handleBack();
    }

    @Override
    public boolean handlesBackPress() {
        handleBack();
        return true;
    }

    private void handleBack() {
        // Back auto-saves an existing template, and if validation fails saveTemplate returns
        // without navigating, so the form stays open. Back on a new template discards it.
        if (editIndex != -1) {
            saveTemplate();
        } else {
            getWorkActivity().showRadar();
        }
    }

    @OnClick({R.id.editor_plus_b, R.id.editor_minus_b})
    public void onClickPlusAndMinusKm(View view) {
        String txtKmTemplate = editorKmEditText.getText().toString();
        // Empty text counts as 0. Plus adds 100 only while the value is below 10000, so 9900
        // becomes 10000 and then stops. The seek bar gets the same metre value.
        String numberString = "".equals(txtKmTemplate) ? "0" : txtKmTemplate;
        int number = Integer.parseInt(numberString);
        if (view.getId() == R.id.editor_plus_b) {
            if (number < 10000) {
                editorKmEditText.setText(String.valueOf(number + 100));
                editorSeekBar.setProgress(number + 100);
            }
        } else {
            editorKmEditText.setText(String.valueOf(number - 100));
            editorSeekBar.setProgress(number - 100);
        }
    }

    @OnClick({R.id.editor_cost_minus_b, R.id.editor_cost_plus_b})
    public void onClickPlusAndMinusCost(View view) {
        String txtCostTemplate = editorCostEditText.getText().toString();
        String numberString = "".equals(txtCostTemplate) ? "0" : txtCostTemplate;
        int number = Integer.parseInt(numberString);
        if (view.getId() == R.id.editor_cost_plus_b) {
            // Adds or subtracts the step read from the checked cost radio, e.g. 50 with step 10
            // becomes 60 or 40.
            editorCostEditText.setText(String.valueOf(number + getSelectedCostValue()));
        } else {
            editorCostEditText.setText(String.valueOf(number - getSelectedCostValue()));
        }
    }

    @OnClick(R.id.radar_km_switcher)
    public void onRadarKmSwitcher() {
        // checked still holds the state before the click, so each click flips the section.
        if (radarKmSwitcher.checked) {
            setKmEnabled(false);
        } else {
            setKmEnabled(true);
        }
    }

    @OnTouch(R.id.editor_seek_bar)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_UP is forwarded as a click. Returning true while distance is off swallows the
        // touch, so the seek bar cannot move.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) view.performClick();
        // view event ignored if return value is true
        return !kmEnabled;
    }

    @OnClick(R.id.radar_cost_switcher)
    public void onCostSwitcher() {
        if (radarCostSwitcher.checked) {
            setCostEnabled(false);
        } else {
            setCostEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound label is refreshed on resume as well as on each toggle, so it always matches
        // the switch.
        updateSoundInfo();
    }

    @OnClick(R.id.radar_sound_switcher)
    public void onRadarSoundSwitcher() {
        // The click flips the switch here, then the label is updated from the new state.
        radarSoundSwitcher.setChecked(!radarSoundSwitcher.checked);
        updateSoundInfo();
    }

    private void updateSoundInfo() {
        statusSoundInfo.setText(radarSoundSwitcher.checked ? getString(R.string.enabled_sound_new_order) : getString(R.string.radar_sound_new_order));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done moves focus to the hidden field and toggles the keyboard. Returning false
            // leaves the event to default handling too.
            editorEditHide.requestFocus();
            showKeyboard();
        }
        return false;
    }

}

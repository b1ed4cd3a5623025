/*
 * Connects a KeyboardView in the activity layout to EditText fields of an FRegStep2 fragment, so
 * those fields take input from that view. The constructor loads the key layout, attaches a
 * KeyboardActionListener with the given mask and keeps the system soft input hidden for the
 * window. bindEditText then hooks each field's focus, click and touch events. Focus or a click
 * enables the view and notifies the fragment, and losing focus disables it.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardController {

    private KeyboardView keyboardView;
    FRegStep2 fragment;
    ActivityRegistration activity;


    KeyboardController(FRegStep2 fragment, int viewId, int layout, String mask) {
        this.fragment = fragment;
        // The fragment must already be attached to an ActivityRegistration, since its activity is
        // cast and used to find views here.
        activity = (ActivityRegistration) (fragment.getActivity());
        keyboardView = activity.findViewById(viewId);

        Keyboard keyboard = new Keyboard(activity, layout);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(this, mask));
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * Lets the fragment prepare and tells it the keyboard is shown, then enables the custom
     * keyboard view. It also hides the system soft input for the view's window when a view is
     * given.
     */
    private void hideKeyboard(View view) {
        fragment.prepareForKeyboard();
        fragment.onKeyboardShown();
        keyboardView.setEnabled(true);
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void disableKeyboard() {
        fragment.onKeyboardHidden();
        keyboardView.setEnabled(false);
    }

    /**
     * Clearing the input type around the native touch handler lets a tap move the cursor and focus
     * without the system keyboard. Returning true stops any other touch handling.
     */
    private static boolean handleTouch(View editTextView, MotionEvent event) {
        EditText editText = (EditText) editTextView;
        int inputType = editText.getInputType();  // Backup the input type
        editText.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
        editText.onTouchEvent(event);               // Call native handler
        editText.setInputType(inputType);           // Restore input type
        return true;                                // Consume touch event
    }

    private void onFocusChange(View editTextView, boolean hasFocus) {
        if (hasFocus) {
            hideKeyboard(editTextView);
        } else {
            disableKeyboard();
        }
    }

    private void onEditClicked(View editTextView) {
        hideKeyboard(editTextView);
    }

    public void bindEditText(int idResId) {
        EditText editText = activity.findViewById(idResId);
        editText.setOnFocusChangeListener(this::onFocusChange);
        editText.setOnClickListener(this::onEditClicked);
        editText.setOnTouchListener(KeyboardController::handleTouch);
        // Suggestions are switched off on top of whatever input type the layout set.
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}

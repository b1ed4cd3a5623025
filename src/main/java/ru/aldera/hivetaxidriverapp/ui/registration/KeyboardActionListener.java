/*
 * Turns key codes from an on-screen KeyboardView into edits of the focused AppCompatEditText and
 * reports each change to the controller's fragment. onKey reads the current focus on every call
 * and edits that view's Editable for delete, clear or a typed character. Unless a branch returns
 * early, it then passes the whole text to onNumberChanged. The mask given at construction decides
 * whether onSeparatorReached fires after a character is typed. Press, release, text and swipe
 * events do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    final KeyboardController controller;
    final String mask;

    KeyboardActionListener(KeyboardController _controller, String _mask) {
        controller = _controller;
        mask =  _mask;
    }

    public void onPress(int i) {
    }

    public void onRelease(int i)
    {
    }

    public void onKey(int primaryCode, int[] ixs)
    {
        View focusCurrent = controller.activity.getWindow().getCurrentFocus();
        // The exact class comparison rejects plain EditText views and subclasses of
        // AppCompatEditText, so keys are ignored for them.
        if( focusCurrent==null || focusCurrent.getClass()!= AppCompatEditText.class ) return;
        EditText edittext =  (EditText) focusCurrent;
        Editable editable = edittext.getText();
        {
            int start = edittext.getSelectionStart();
            switch (primaryCode) {
                // Cancel turns the keyboard off and tells the fragment input is done, then still
                // reaches onNumberChanged below.
                case Keyboard.KEYCODE_CANCEL:
                    controller.disableKeyboard();
                    controller.fragment.onKeyboardDone();
                    break;
                case Keyboard.KEYCODE_DELETE:
                    if (editable != null && start > 0)
                    {
                        // For mask id 974 a delete at exactly seven characters empties the whole
                        // field and returns before onNumberChanged.
                        if (controller.activity.state.plateMask.maskId == 974 && edittext.getText().length() == 7) {
                            editable.clear();
                            controller.fragment.onNumberCleared();
                            return;
                        }
                        // Removes the character before the cursor. For example, "AB-C" with the
                        // cursor at 4 becomes "AB-" and onCharDeleted gets 3. The dash check below
                        // then re-reads the cursor and removes the "-", leaving "AB".
                        editable.delete(start - 1, start);
                        int lenAfterDelete = editable.length();
                        if (lenAfterDelete > 0)
                            controller.fragment.onCharDeleted(lenAfterDelete);
                        else if (lenAfterDelete == 0)
                            controller.fragment.onNumberCleared();
                        // удаляем еще и дефис, если он был
                        if (lenAfterDelete > 0 && "-".equals(String.valueOf(editable.charAt(lenAfterDelete - 1)))) {
                            start = edittext.getSelectionStart();
                            editable.delete(start - 1, start);
                        }
                        // Setting the trimmed text drops leading or trailing spaces, and the
                        // cursor is then moved to the end.
                        edittext.setText(editable.toString().trim());
                        edittext.setSelection(edittext.getText().length());
                    } else {
                        // Reached with the cursor at 0 or a null Editable; the field is emptied
                        // but onNumberCleared is not called on this path.
                        edittext.setText("");
                        edittext.setSelection(edittext.getText().length());
                    }
                    break;
                case 55006: // clear
                    // Unlike the delete-at-start path, this one notifies onNumberCleared.
                    if (editable != null) {
                        editable.clear();
                        controller.fragment.onNumberCleared();
                    }
                    break;
                default:
                    // Any other key code is taken as one character and inserted at the cursor.
                    char code = (char) primaryCode;
                    editable.insert(start, Character.toString(code));
                    int lenAfterInsert = editable.length();
                    // lenAfterInsert is the index of the next mask position. For example, with
                    // mask "UU-###" two typed characters give length 2. mask.charAt(2) is "-", so
                    // onSeparatorReached fires. Masks containing "#-#" or "U-U" never fire it
                    // here.
                    if (!mask.contains("#-#") && !mask.contains("U-U") && lenAfterInsert < mask.length() && "-".equals(String.valueOf(mask.charAt(lenAfterInsert))))
                        controller.fragment.onSeparatorReached();
                    else if (lenAfterInsert < mask.length() && " ".equals(String.valueOf(mask.charAt(lenAfterInsert)))) {
                        //проверяем, чтобы ввели первые 4 цифры
                        boolean isDubai = controller.activity.state.plateMask.maskId == 417;
                        String model = controller.activity.state.plateMask.format;
                        boolean sampleRight = "## ### UU".equals(model) || "## ### UUU".equals(model);
                        // With maskId 417 and one of these two formats, the space at index 2 is
                        // ignored. The method returns, so neither onSeparatorReached nor
                        // onNumberChanged runs. The space at index 6 passes this check because 6
                        // is not under 4.
                        if (isDubai && lenAfterInsert < 4 && sampleRight) {
                            return;
                        }

                        // Two mask shapes also skip onSeparatorReached: length 2 in a
                        // ten-character mask with maskId 0x35c, or length 3 in a nine-character
                        // mask with maskId 0x3d4. Unlike the branch above, these still reach
                        // onNumberChanged.
                        boolean uaeSpecial = lenAfterInsert==2 && mask.length()==10 && controller.activity.state.plateMask.maskId == 0x35c;
                        uaeSpecial = uaeSpecial || (lenAfterInsert==3 && mask.length()==9 && controller.activity.state.plateMask.maskId == 0x3d4);
                        if(!uaeSpecial)
                            controller.fragment.onSeparatorReached();
                    }
            }

            // Reached by cancel, delete, clear and typed characters alike, except where an earlier
            // branch returned.
            controller.fragment.onNumberChanged(edittext.getText().toString());
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}

/*
 * Forwards step 4's code field to FRegStep4.updateSendButton after every edit, passing the whole
 * current text rather than the changed range.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables step 4's send button only while the code has its 4 characters.
 */
class CodeTextWatcher implements TextWatcher {
    final FRegStep4 fragment;

    CodeTextWatcher(FRegStep4 fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the finished text matters, so this and onTextChanged stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is re-read on each change, including deletions, so the button turns back off
        // when a character is removed.
        fragment.updateSendButton(editable.toString());
    }
}

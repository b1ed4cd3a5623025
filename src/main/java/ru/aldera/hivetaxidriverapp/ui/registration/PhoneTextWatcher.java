package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks step 3's phone on every change, which also enables or disables its send button.
 */
class PhoneTextWatcher implements TextWatcher {
    final FRegStep3 fragment;

    PhoneTextWatcher(FRegStep3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.isPhoneValid(editable.toString());
    }
}

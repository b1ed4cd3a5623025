/*
 * Filters the registration list as the user types in the fragment's filter field. Each change
 * swaps the field background between the default and enabled drawables by whether the text is
 * empty, then passes the text to the list adapter's filter.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.hivetaxi.driver.salom.R;

class RegEditTextWatcher implements TextWatcher {

    final FRegListData fragment;

    RegEditTextWatcher(FRegListData fRegListData) {
        fragment = fRegListData;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        if(text==null) return;
        fragment.regEditFilter.setBackgroundResource(text.length() == 0 ?R.drawable.reg_text_field_default:R.drawable.reg_text_field_enabled);
        fragment.listAdapter.filter(text.toString());
        // Padding is set after the background because setBackgroundResource can replace it with
        // the drawable's own padding.
        fragment.regEditFilter.setPadding(20,0,0,0);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

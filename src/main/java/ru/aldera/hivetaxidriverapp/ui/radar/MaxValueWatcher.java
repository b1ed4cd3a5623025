package ru.aldera.hivetaxidriverapp.ui.radar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number field at or below max: a longer or larger entry is replaced by max itself.
 */
final class MaxValueWatcher implements TextWatcher {
    private final String max;

    MaxValueWatcher(String max) {
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.length() > max.length() || (text.length() == max.length() && text.compareTo(max) > 0)) {
            s.replace(0, s.length(), max);
        }
    }
}

package ru.aldera.hivetaxidriverapp.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lays the typed digits into a mask in which each '#' takes one digit and every other character
 * is shown as it is, e.g. "(###) ###-##-##". Digits beyond the mask are dropped; a literal is
 * shown only when a digit follows it.
 */
public final class PhoneMaskWatcher implements TextWatcher {
    private final String mask;
    private boolean formatting;

    public PhoneMaskWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || mask == null) return;
        StringBuilder digits = new StringBuilder();
        for (int j = 0, m = 0; j < s.length(); j++) {
            char ch = s.charAt(j);
            if (m < mask.length() && mask.charAt(m) != '#' && ch == mask.charAt(m)) {
                m++;
            } else if (Character.isDigit(ch)) {
                digits.append(ch);
                while (m < mask.length() && mask.charAt(m) != '#') m++;
                if (m < mask.length()) m++;
            }
        }
        StringBuilder masked = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char c = mask.charAt(i);
            masked.append(c == '#' ? digits.charAt(next++) : c);
        }
        if (masked.toString().equals(s.toString())) return;
        formatting = true;
        s.replace(0, s.length(), masked);
        formatting = false;
    }
}

package ru.aldera.hivetaxidriverapp.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.audioupdate.TextFormatter;

/**
 * Keeps the bonuses typed for an order at or below both the bonuses offered and the order total:
 * a larger number is replaced by that cap.
 */
public final class BonusInputWatcher implements TextWatcher {
    private final float cap;

    public BonusInputWatcher(float bonuses, float total) {
        cap = Math.min(bonuses, total);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        float typed;
        try {
            typed = Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (typed > cap) {
            s.replace(0, s.length(), TextFormatter.trimDecimals(new BigDecimal(Float.toString(cap))).toPlainString());
        }
    }
}

/*
 * Reformats the amount field after every edit. It strips non-digits, caps the number at six digits
 * with a toast, rounds to a whole number and appends the so’m suffix. It then places the cursor
 * before the suffix. The setText inside afterTextChanged fires this watcher again, and isUpdating
 * stops that nested call from reformatting.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.hivetaxi.driver.salom.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

class StepOneSummTextWatcher implements TextWatcher {
    final FragmentTransferMoneyStepOne stepOne;
    /**
     * isUpdating is true only while this watcher rewrites the field, so the nested callback from
     * setText is ignored.
     */
    private boolean isUpdating;

    StepOneSummTextWatcher(FragmentTransferMoneyStepOne stepOne) {
        this.stepOne = stepOne;
        isUpdating = false;
    }

    @SuppressWarnings({"EmptyMethod", "UnusedParameters"})
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @SuppressWarnings({"EmptyMethod", "UnusedParameters"})
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!isUpdating) {
            isUpdating = true;
            // Only digits survive, e.g. "12a3so’m" becomes "123".
            String data = s.toString().trim().replaceAll("\\D", "");
            String sum = data;
            int len = 0;
            int len2 = "so’m".length();
            int len3 = sum.length();
            // When no digits remain, the text is left as it is and no suffix is added.
            if (len3 != 0) {
                // A seventh digit triggers the toast and is cut off, e.g. "1234567" becomes
                // "123456".
                if (len3 > 6) {
                    Context content = stepOne.getContext();
                    Toast.makeText(content, R.string.error_sum_transfer, Toast.LENGTH_SHORT).show();
                    sum = sum.substring(0, 6);
                }
                // The digits-only string always parses. For "123456" the double value 123456.0 at
                // scale 0 prints as "123456".
                BigDecimal result = BigDecimal.valueOf(Float.parseFloat(sum)).setScale(0, RoundingMode.HALF_UP);
                String full = String.format("%s%s", result.toString(), "so’m");
                // The cursor position is the full length minus the suffix length of 4, e.g.
                // "123so’m" has length 7, so the cursor lands at 3.
                len = full.length();
                stepOne.fTransferSum.setText(full);
                // keep the cursor in front of the currency suffix
                stepOne.fTransferSum.setSelection(len - len2);
            }
            isUpdating = false;
        }
    }
}

/*
 * Reparses the cost field after every edit and passes the result to
 * FragmentFinishOrderEdit.updateButtonState. The watcher uses only onTextChanged; the before and
 * after callbacks do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

class FinishOrderEditTextWatcher implements TextWatcher {
    final FragmentFinishOrderEdit editor;

    FinishOrderEditTextWatcher(FragmentFinishOrderEdit editor) {
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Stays null for an empty field or text that BigDecimal cannot parse. Examples are "1,5"
        // and a lone "-", which throw and are only logged. The button state is then updated with
        // null.
        BigDecimal cost = null;
        boolean isEmpty = sequence.length() == 0;
        if (!isEmpty) {
            try {
                cost = new BigDecimal(sequence.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        this.editor.updateButtonState(cost);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

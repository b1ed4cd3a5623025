/*
 * Restores the amount field's look after each edit: once its text changes, it sets the given color
 * and a 40sp text size on the edit field of the FPayQiwiSetMoney screen.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

class AmountTextWatcher implements TextWatcher {

    final FPayQiwiSetMoney money;
    final int textColor;

    /**
     * Set only while the field is being restyled, so an afterTextChanged that arrives during that
     * work returns at once instead of nesting.
     */
    private boolean updating;

    AmountTextWatcher(FPayQiwiSetMoney money, int textColor) {
        this.money = money;
        this.textColor = textColor;
        this.updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable e) {
        if(updating) {
            return;
        }

        updating = true;
        money.amountEditCost.setTextColor(textColor);
        money.amountEditCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        updating = false;
    }
}

/*
 * Text view that only ever shows one fixed label: each constructor calls applyCurrencyLabel, and
 * every text update, including text given in XML, goes through the setText override.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class CostView extends AppCompatTextView {

    public CostView(Context context) {
        super(context);
        applyCurrencyLabel();
    }

    public CostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCurrencyLabel();
    }

    public CostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCurrencyLabel();
    }

    private void applyCurrencyLabel() {
        setText("so\u2019m");
    }

    // Always shows the currency label, whatever text is requested.
    @Override
    public void setText(CharSequence text, BufferType type) {
        // The buffer type is forced to SPANNABLE on every call, whatever type the caller passed.
        super.setText("so\u2019m", BufferType.SPANNABLE);
    }
}

/*
 * Shows the fixed text so’m: the setText override ignores the text and buffer type it is given, so
 * neither code nor XML attributes can change what is displayed.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class V3CostView extends AppCompatTextView {

    public V3CostView(Context context) {
        super(context);
        setDefaultText();
    }

    private void setDefaultText() {
        setText("so’m");
    }

    public V3CostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultText();
    }

    public V3CostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultText();
    }

    /**
     * TextView's other setText overloads end up in this two-argument form, so this one override
     * covers them all.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText("so’m", BufferType.SPANNABLE);
    }
}

/*
 * Edit text widget that adds no behaviour beyond its AppCompat base. It has no context-only
 * constructor, so it must be built with an AttributeSet, as from a layout.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditOwftMoney extends AppCompatEditText {

    private int maxLength = 80;

    public EditOwftMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditOwftMoney(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Text view that multiplies its starting text size by a scale factor read once from the
 * preferences store when the view is constructed.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class CustomPreferensesTextSize extends AppCompatTextView {
    public CustomPreferensesTextSize(Context context) {
        super(context);
        applyTextScale();
    }

    public CustomPreferensesTextSize(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTextScale();
    }

    public CustomPreferensesTextSize(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextScale();
    }

    /**
     * Works in pixels, so the size from XML or the theme is multiplied directly: 14px times a
     * factor of 1.2 gives 16.8px. Later changes to the preference do not resize views that already
     * exist.
     */
    private void applyTextScale() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getTextSize() * ServiceLocator.getPreferencesStore().getTextSize());
    }
}

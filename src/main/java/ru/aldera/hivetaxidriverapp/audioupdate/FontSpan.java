/*
 * Applies one fixed Typeface to the paint both when measuring and when drawing, so layout widths
 * and rendered glyphs agree. TextFormatter attaches it over currency characters and fare digits.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    FontSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }
}

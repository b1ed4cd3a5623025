/*
 * Replacement span that keeps its text's measured width but draws the text vertically centred on
 * the whole canvas rather than on its line.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public final class VerticalCenterSpan extends ReplacementSpan {
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int canvasHeight = canvas.getHeight();
        int haftWidth = Math.round(x);
        // The baseline is half the canvas height minus the midpoint of ascent and descent. With
        // canvas 100, ascent -30 and descent 10, this gives 50 - (-10) = 60.
        int centerHeight = (int) ((canvasHeight / 2) - ((paint.descent() + paint.ascent()) / 2));
        canvas.drawText(text, start, end, haftWidth, centerHeight, paint);
    }
}

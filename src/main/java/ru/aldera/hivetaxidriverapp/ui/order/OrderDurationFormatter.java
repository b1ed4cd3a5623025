/*
 * Formats order durations through DurationText and can put the result into a TextView. It gives
 * DurationText its localized day label through getString, which reads the app context from
 * ServiceLocator.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class OrderDurationFormatter {
    @NonNull
    static String getString(int resId) {
        return ServiceLocator.getAppContext().getResources().getString(resId);
    }

    /**
     * When the duration has days, the text is set to 20 (unit 1 is TypedValue.COMPLEX_UNIT_DIP)
     * and hiddenView is hidden. Otherwise the size is left as it is and hiddenView is shown. A
     * null hiddenView is skipped.
     */
    public static void showDuration(long seconds, View hiddenView, TextView textView) {
        DurationText durationText = createDurationText(seconds);
        int days = durationText.getDays();
        String text = durationText.getText();
        if (days > 0) {
            textView.setTextSize(1, 20.0F);
        }

        if (hiddenView != null) {
            byte visibility;
            if (days > 0) {
                // 8 is View.GONE, so the view also takes up no layout space; 0 below is
                // View.VISIBLE.
                visibility = 8;
            } else {
                visibility = 0;
            }

            hiddenView.setVisibility(visibility);
        }

        textView.setText(text);
    }

    /**
     * Returns only the string and ignores the day count, for callers that have no views to adjust.
     */
    public static String formatDuration(long seconds) {
        return createDurationText(seconds).text;
    }

    private static DurationText createDurationText(long seconds) {
        return (new DurationText(seconds)).format();
    }
}

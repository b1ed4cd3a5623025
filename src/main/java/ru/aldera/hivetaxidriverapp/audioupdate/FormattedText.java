/*
 * Pairs a spannable integer part with its fraction digits, which are kept as a plain suffix
 * string.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.text.SpannableString;

public final class FormattedText {
    public SpannableString text;
    public String suffix;

    FormattedText(SpannableString text, String suffix) {
        this.text = text;
        this.suffix = suffix;
    }
}

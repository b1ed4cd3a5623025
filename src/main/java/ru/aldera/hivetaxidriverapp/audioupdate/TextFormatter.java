/*
 * Static helpers that turn fares, amounts, percents and durations into display strings and spans,
 * plus resource lookups and dp/px conversions read from the application context. Money goes either
 * through trimDecimals (two decimals, dropped when whole) or through the locale NumberFormat, then
 * gets the currency literal appended and styled with FontSpan. buildFareSpan composes percent,
 * operator and money pieces for an order. The two grouping methods split off the fraction into a
 * FormattedText and shrink the thousands separators. The app context must be available before any
 * method that reads it runs.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.Order;

public final class TextFormatter {

    /**
     * Reads through App.instance, so it works only after that static is set.
     */
    public static int getColor(int res) {
        return ContextCompat.getColor(App.instance, res);
    }

    /**
     * Rounds to two decimals and drops them when the value is whole: 12.0f gives 12, and 12.5f
     * gives 12.50.
     */
    public static BigDecimal formatRounded(float value) {
        return trimDecimals(BigDecimal.valueOf(value));
    }

    /**
     * Appends, in order, a percent part from driverPercent, an operator and a money part from
     * driverCost, each only when its source is non-null. The operator appears only when both other
     * parts exist and driverTariffOp is set. Example: percent 10, cost 5000 and op "sum" give
     * 10%+5000so’m. With both fields null the result is an empty builder, never null.
     */
    public static @NonNull SpannableStringBuilder buildFareSpan(Order order) {
        SpannableStringBuilder max   = null;
        SpannableStringBuilder min	 = null;
        Float 	maxPrice 	 		 = order.driverPercent;
        Float	minPrice	   		 = order.driverCost;

        if(null != maxPrice) {
            max =  formatPercentSpan(maxPrice);
            if(null != minPrice) min 	 = formatMoneyWithCurrency(minPrice);
        }else if(null != minPrice) {
            min 	= formatMoneyWithCurrency(minPrice);
        }

        SpannableStringBuilder note     	   = buildOperatorSpan(order);
        SpannableStringBuilder fareAndNote 	   = new SpannableStringBuilder("");
        boolean isVisibleNote                  = null != max && null != min && null != order.driverTariffOp;

        if (null != max) {
            fareAndNote.append(max);
        }
        if (isVisibleNote && null != note) {
            fareAndNote.append(note);
        }
        if (null != min) {
            fareAndNote.append(min);
        }
        return fareAndNote;
    }

    private static boolean isCurrencyEmpty() {
        return "".equals("so’m");
    }

    /**
     * The span loops style every character equal to this one, not only the one inside the appended
     * currency text.
     */
    private static char currencySymbolChar() {
        return "so’m".charAt(0);
    }


    /**
     * true keeps two decimals and false rounds to a whole number, both half up, so 2.5f with false
     * gives 3.
     */
    public static BigDecimal toScaledDecimal(float value, boolean trim) {
        return BigDecimal.valueOf(value)
            .setScale(trim ? 2 : 0, RoundingMode.HALF_UP);
    }

    /**
     * Adds 0.5 and then truncates toward zero, which rounds half up only for non-negative input:
     * -2.7f gives -2. formatPercentValue negates negatives before calling this.
     */
    public static Integer roundToInt(float number) {
        return (int)(number + 0.5f);
    }

    /**
     * Returns null when driverTariffOp is null. "sum" maps to "+" and any other value to "/". The
     * font is loaded from assets on every call.
     */
    private static SpannableStringBuilder buildOperatorSpan(Order order) {
        Typeface robotoRegular = null;
        SpannableStringBuilder note = null;

        if (null != order.driverTariffOp) {
            robotoRegular = Typeface.createFromAsset(ServiceLocator.getAppContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
            String op = "sum".equals(order.driverTariffOp) ? "+" : "/";
            note = new SpannableStringBuilder(op);
            note.setSpan(new FontSpan(robotoRegular), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return note;
    }

    private static final String currency = "so’m";

    /**
     * A null amount prints as zero. Separators follow the default locale: prefix "+" and 1500 in
     * an English locale give +1,500so’m, and each matching currency character is then set in
     * Roboto.
     */
    public static SpannableStringBuilder formatAmountWithPrefix(String prefix, BigDecimal amount) {
        if (amount == null) {
            amount = BigDecimal.ZERO;
        }

        Typeface robotoFont = ServiceLocator.getRobotoTypeface();

        final String formatted = prefix + formatNumber(amount);
        SpannableStringBuilder builder = new SpannableStringBuilder(formatted);

        builder.append(currency);
        for (int i = 0; i < builder.length(); i++) {
            if (! isCurrencyEmpty() && builder.charAt(i) == currencySymbolChar()) {
                builder
                    .setSpan(new FontSpan(robotoFont), i, i + 1, 0);
            }
        }

        return builder;
    }

    /**
     * Values below 10 (value*1000 < 10000) use Float.toString. Larger ones take the float's exact
     * binary value rounded to three places, so 12.5f gives 12.500 while 3.25f gives 3.25.
     */
    public static String formatFloat(float value) {

        String formatted;
        if ((value * 1000) < 10000) {
            formatted = String.valueOf(value);
        } else {
            formatted = String.valueOf(new BigDecimal(value).setScale(3, RoundingMode.HALF_UP));
        }

        return formatted;
    }

    /**
     * w and h are in dp and are converted to rounded pixels (24 dp at density 2 gives 48 px). The
     * decoded bitmap is then scaled without filtering.
     */
    public static Bitmap loadScaledBitmap(int w, int h, int res) {
        // Get the drawable / bitmap
        float density = ServiceLocator.getAppContext().getResources().getDisplayMetrics().density;
        Resources resources = ServiceLocator.getAppContext().getResources();
        Bitmap dest = BitmapFactory.decodeResource(resources, res);
        return Bitmap.createScaledBitmap(dest, (int)((w * density) + 0.5f),(int)((h * density) + 0.5f), false);
    }

    /**
     * Two-decimal scaling guarantees a fraction, so split[1] always exists. The integer digits are
     * reversed, a space goes after every third, and the array is reversed back. The array gets one
     * extra slot per full group beyond the first. Example: 1234567.5f gives "1 234 567" with
     * suffix "50".
     */
    public static FormattedText formatGroupedFloat(float value) {
        String amount = toScaledDecimal(value, true).toString();
        String[] split = amount.split("\\.");
        int digitGroups = 0;
        int counter = 0;

        char[] reverse = reverseChars(split[0].toCharArray());

        char[] newChars = new char[reverse.length + (reverse.length - 1) / 3];
        for (int i = 0; i < reverse.length; i++) {
            if (counter == 3) {
                newChars[i + digitGroups] = ' ';
                digitGroups ++;
                counter = 0;
            }

            newChars[i + digitGroups] = reverse[i];
            counter ++;
        }

        char[] reversed = reverseChars(newChars);
        SpannableString spannableString = new SpannableString(new String(reversed));
        int strLength = spannableString.length();
        int index = 3;

        // Separators sit 4, 8, and so on characters from the end (strLength-index-1 with index 3,
        // 7, ...), and each is set to half size. For "1 234 567" the spans cover positions 5 and
        // 1.
        for (int i = 0; i < digitGroups; i++) {
            RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
            spannableString.setSpan(span, strLength - index - 1, strLength - index, 0);
            index += 4;
        }

        return new FormattedText(spannableString, split[1]);
    }

    /**
     * Null becomes "0", and any other input must parse as a BigDecimal or the constructor throws.
     * Only values that already have a fraction are rounded to two places. So "1500" gives "1 500"
     * with an empty suffix, while "12.345" gives "12" with suffix "35".
     */
    public static FormattedText formatGroupedAmount(String a) {
        String s = a == null ? "0" : a;
        BigDecimal original = new BigDecimal(s);
        if (original.scale() > 0) original = original.setScale(2, RoundingMode.HALF_UP);
        String amount = original.toString();
        String[] split = amount.split("\\.");
        int digitGroups = 0;
        int counter = 0;

        char[] reverse = reverseChars(split[0].toCharArray());

        char[] newChars = new char[reverse.length + (reverse.length - 1) / 3];
        for (int i = 0; i < reverse.length; i++) {
            if (counter == 3) {
                newChars[i + digitGroups] = ' ';
                digitGroups ++;
                counter = 0;
            }

            newChars[i + digitGroups] = reverse[i];
            counter ++;
        }

        char[] reversed = reverseChars(newChars);
        SpannableString spannableString = new SpannableString(new String(reversed));
        int strLength = spannableString.length();
        int index = 3;

        for (int i = 0; i < digitGroups; i++) {
            RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
            spannableString.setSpan(span, strLength - index - 1, strLength - index, 0);
            index += 4;
        }

        String d2;

        if (split.length > 1) {
            d2 = split[1];
        } else d2 = "";
        return new FormattedText(spannableString, d2);
    }

    public static SpannableStringBuilder applyCurrencyFont(String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder(amount);
        for (int i = 0; i < builder.length(); i++) {
            if (! isCurrencyEmpty() && builder.charAt(i) == currencySymbolChar()) {
                builder
                    .setSpan(new FontSpan(ServiceLocator.getRobotoTypeface()), i, i + 1, 0);
            }
        }
        return builder;
    }

    /**
     * Inserts a space wherever the text switches between digits and non-digits, so "12abc3" gives
     * "12 abc 3". chars[0] is read unconditionally, so the input must be non-empty.
     */
    public static String separateDigitGroups(String amount) {
        char[] chars = amount.toCharArray();
        StringBuilder builder	 = new StringBuilder("" + chars[0]);
        int cat	 = Character.isDigit(chars[0]) ? 1 : -1;

        for (int i = 1; i < chars.length; i++) {
            int cat2 = Character.isDigit(chars[i]) ? 1 : -1;
            if (cat * cat2 < 0) builder.append(" ");
            builder.append(chars[i]);
            cat = cat2;
        }

        return builder.toString();
    }

    private static void swapChars(char[] arr, int o, int n) {
        char temp = arr[o];
        arr[o] = arr[n];
        arr[n] = temp;
    }

    /**
     * Reverses in place and returns the same array, so the argument itself is changed.
     */
    private static char[] reverseChars(char[] arr) {
        int n = arr.length;
        for (int i = 0; i < n / 2; i++)
            swapChars(arr, i, n - i - 1);
        return arr;
    }

    public static SpannableStringBuilder formatAmount(BigDecimal a) {
        return formatAmountWithPrefix("", a);
    }

    /**
     * Only positive amounts get "+". Negatives keep NumberFormat's minus, and zero gets no sign. A
     * null amount throws here, because signum is called first.
     */
    public static SpannableStringBuilder formatSignedAmount(BigDecimal a) {
        if (a.signum() > 0) {
            return formatAmountWithPrefix("+", a);
        }
        return formatAmountWithPrefix("", a);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ServiceLocator.getAppContext(), resId);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 is 4.5,
     * which becomes 5 px.
     */
    public static int dpToPx(int dp) {
        android.util.DisplayMetrics displayMetrics = ServiceLocator.getAppContext().getResources().getDisplayMetrics();
        return (int)((dp * displayMetrics.density) + 0.5f);
    }

    public static @NonNull Spannable underline(String a) {
        Spannable centsSpan = new SpannableString(a);
        centsSpan.setSpan(new UnderlineSpan(), 0, centsSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return centsSpan;
    }

    /**
     * The value is unboxed, so null throws. Example: 2.46f scales to 24.6, rounds up to 25 and
     * prints as 2.5.
     */
    public static String formatOneDecimal(Float value) {
        float temp = roundToDigits(value, 1);
        return Float.valueOf(temp).toString();
    }

    /**
     * Null becomes 0. The whole-number form is returned when it equals the two-place value, so
     * 7.00 gives 7 and 7.10 stays 7.10.
     */
    public static BigDecimal trimDecimals(BigDecimal value) {
        BigDecimal bigDecimal = value != null ? value.setScale(2, RoundingMode.HALF_UP) : new BigDecimal(0);
        BigDecimal trimmed = bigDecimal.setScale(0, RoundingMode.HALF_UP);
        return trimmed.compareTo(bigDecimal) == 0 ? trimmed : bigDecimal;
    }

    public static BigDecimal trimDecimalsDefaultNegative(BigDecimal value) {
        BigDecimal bigDecimal = value != null ? value.setScale(2, RoundingMode.HALF_UP) : new BigDecimal(-1);
        BigDecimal trimmed = bigDecimal.setScale(0, RoundingMode.HALF_UP);
        return trimmed.compareTo(bigDecimal) == 0 ? trimmed : bigDecimal;
    }

    static int pxToDp(float px) {
        android.util.DisplayMetrics displayMetrics = ServiceLocator.getAppContext().getResources().getDisplayMetrics();
        return (int)((px / displayMetrics.density) + 0.5);
    }

    /**
     * Example: 3,725,000 ms is 62 minutes and 5 seconds, giving hours 1 and minutes 2, so the
     * result is 1:02:05. 125,000 ms gives 2:05, and leftover milliseconds are dropped.
     */
    public static String formatDuration(long timeMillis) {
        String duration = "";
        long minutes = (timeMillis / 1000) / 60;
        long seconds = (timeMillis / 1000) % 60;
        long hours = minutes / 60;

        if (hours > 0) { minutes = minutes % 60; }
        // Minutes are zero-padded only when an hour part precedes them
        if (hours > 0) {
            duration += hours + ":" + (minutes < 10 ? "0" : "") + minutes;
        } else {
            duration += minutes;
        }

        duration += ":";
        duration += (seconds < 10 ? "0" : "") + seconds;

        return duration;
    }

    public static StringBuffer formatNumber(BigDecimal n) {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        String formatted = nf.format(n);
        return new StringBuffer(formatted);
    }

    /**
     * The scale is 10 raised to digits, and any digits below 2 gives 10. One is added when the
     * scaled fraction is at least 0.5, then the result is truncated. For negative input that
     * fraction is never positive, so the value truncates toward zero.
     */
    public static float roundToDigits(float a, int digits) {
        int scale = 10;
        for (int i = 1; i < digits; i++) {
            scale *= 10;
        }
        float b = (a * scale);
        return ((int) ((b - ((int)b)) >= 0.5f ? b + 1 : b)) / (float) scale;
    }

    /**
     * Negatives are negated before rounding and the minus is placed after the prefix, so -2.5 with
     * prefix "x" gives x-3%.
     */
    public static SpannableStringBuilder formatPercentValue(String prefix, Float value) {
        if (value == null) value = 0f;
        String formatted = value < 0 ? prefix + "-" + roundToInt(-value).toString() :
            prefix + roundToInt(value).toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
        builder.append("%");
        return builder;
    }

    /**
     * Digits get Roboto Bold and the four-character currency suffix gets Roboto Light. For
     * example, 5000 gives bold over [0,4) and light over [4,8). Both fonts are loaded from assets
     * on every call.
     */
    private static SpannableStringBuilder formatMoneyWithCurrency(Float number) {
        String formatted = trimDecimals(new BigDecimal(number)).toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
        Typeface roboto = Typeface.createFromAsset(ServiceLocator.getAppContext().getAssets(),"fonts/Roboto/Roboto-Light.ttf");
        Typeface robotoBold = Typeface.createFromAsset(ServiceLocator.getAppContext().getAssets(),"fonts/Roboto/Roboto-Bold.ttf");
        builder.append(TextFormatter.currency);
        int length = builder.length();
        builder.setSpan(new FontSpan(robotoBold),0,length - TextFormatter.currency.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new FontSpan(roboto),length - TextFormatter.currency.length(),length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Uses the same layout as formatMoneyWithCurrency with "%" as the light suffix, so 10.5f gives
     * a bold 10.50 followed by %.
     */
    private static SpannableStringBuilder formatPercentSpan(Float prefix) {
        String formatted = trimDecimals(new BigDecimal(prefix)).toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
        Typeface roboto = Typeface.createFromAsset(ServiceLocator.getAppContext().getAssets(),"fonts/Roboto/Roboto-Light.ttf");
        Typeface robotoBold = Typeface.createFromAsset(ServiceLocator.getAppContext().getAssets(),"fonts/Roboto/Roboto-Bold.ttf");
        String currency = "%";
        builder.append(currency);
        int length = builder.length();
        builder.setSpan(new FontSpan(robotoBold),0,length - currency.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new FontSpan(roboto),length - currency.length(),length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

}

/*
 * Small UI helpers that resolve colours and vector drawables through the application context from
 * ServiceLocator and tint images, switching implementation by API level.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public final class UiUtils {
    /**
     * From API 24 the legacy flag keeps the parsing behaviour of the older single-argument call,
     * which is used below that level.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
    }

    public static VectorDrawableCompat getVectorDrawable(int drawableId) {
        return VectorDrawableCompat.create(ServiceLocator.getAppContext().getResources(),
                drawableId, null);
    }

    /**
     * Returns null for a null drawable. Wraps and mutates the drawable so the tint applies to this
     * copy only, not to other users of the same constant state. SRC_IN keeps the drawable's shape
     * and replaces its colour.
     */
    private static Drawable tintDrawable(Drawable drawable, ColorStateList colorState) {
        if (drawable == null) return null;
        Drawable wrapped = DrawableCompat.wrap(drawable);
        wrapped = wrapped.mutate();
        DrawableCompat.setTintList(wrapped, colorState);
        DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
        return wrapped;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(ServiceLocator.getAppContext(), resId);
    }

    /**
     * Does nothing when the colour id resolves to no ColorStateList. API 21 and later tint the
     * view itself, while older versions replace its drawable with a tinted wrapper.
     */
    public static void tintImage(final ImageView imageView, final int colorId) {
        ColorStateList colorState = ContextCompat.getColorStateList(ServiceLocator.getAppContext(), colorId);
        if (colorState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageTintList(colorState);
            } else {
                Drawable originalDrawable = imageView.getDrawable();
                Drawable tintedDrawable = tintDrawable(originalDrawable, colorState);
                imageView.setImageDrawable(tintedDrawable);
            }
        }
    }
}

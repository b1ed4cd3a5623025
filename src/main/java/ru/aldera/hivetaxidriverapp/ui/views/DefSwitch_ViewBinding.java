/*
 * ButterKnife view binding for DefSwitch. The constructor looks up three required image views in
 * the source view and writes them into the target's fields. unbind nulls those fields again, so
 * the switch no longer holds references to those views.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class DefSwitch_ViewBinding implements Unbinder {

    private DefSwitch target;

    @UiThread
    public DefSwitch_ViewBinding(DefSwitch target, View source) {
        // The target is kept so unbind knows which object to clear. unbind sets this field to
        // null, which marks the binding as used up.
        this.target = target;

        target.switcherBackground = Utils.findRequiredViewAsType(source,
                R.id.switcher_background,
                "field 'switcherBackground'",
                ImageView.class);
        target.switcherForegroundOff = Utils.findRequiredViewAsType(source,
                R.id.switcher_foreground_off,
                "field 'switcherForegroundOff'",
                ImageView.class);
        target.switcherForegroundOn = Utils.findRequiredViewAsType(source,
                R.id.switcher_foreground_on,
                "field 'switcherForegroundOn'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        DefSwitch target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switcherBackground = null;
        target.switcherForegroundOff = null;
        target.switcherForegroundOn = null;
    }
}

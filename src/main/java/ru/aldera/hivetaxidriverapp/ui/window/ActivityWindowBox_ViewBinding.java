/*
 * Binds ActivityWindowBox's idle icon and label fields and its three click handlers to the
 * inflated layout, and clears them on unbind. The idle container, close button and taximeter
 * button are held here only so that unbind can remove their listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityWindowBox_ViewBinding implements Unbinder {
    private ActivityWindowBox target;

    private View idleItemView;
    private View windowCloseView;
    private View toTaximetrView;

    @UiThread
    public ActivityWindowBox_ViewBinding(final ActivityWindowBox target, View source) {
        this.target = target;

        // Both fields are required: an absent id or a wrong view type throws IllegalStateException
        // naming the field.
        target.iconIdle = Utils.findRequiredViewAsType(source, R.id.icon_idle, "field 'iconIdle'", ImageView.class);
        target.setIdle = Utils.findRequiredViewAsType(source, R.id.set_idle, "field 'setIdle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cont_set_idle, "method 'onIdleItem'");
        idleItemView = view;
        // Each handler goes through DebouncingOnClickListener, so a fast double tap on the idle
        // item switches the timers once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIdleItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.window_close, "method 'windowClose'");
        windowCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.windowClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.to_taximetr, "method 'toTaximetr'");
        toTaximetrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTaximetr();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityWindowBox target = this.target;
        // A second call throws IllegalStateException, so unbind must run at most once per binding
        // instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconIdle = null;
        target.setIdle = null;

        idleItemView.setOnClickListener(null);
        idleItemView = null;
        windowCloseView.setOnClickListener(null);
        windowCloseView = null;
        toTaximetrView.setOnClickListener(null);
        toTaximetrView = null;
    }
}

/*
 * Binds FragmentGPSStatus's two container fields and three click handlers to views in the fragment
 * layout, and clears them on unbind. The update and exit views are both fields and click targets,
 * so each is found once and cast to LinearLayout. The tutorial button is only a click target.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class FragmentGPSStatus_ViewBinding implements Unbinder {
    private FragmentGPSStatus target;

    private View errorUpdView;
    private View errorExitView;
    private View errorYoView;

    @UiThread
    public FragmentGPSStatus_ViewBinding(final FragmentGPSStatus target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView lets one lookup both fill the field and attach the
        // listener. castView throws IllegalStateException if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.error_upd, "field 'errorUpd' and method 'onUpd'");
        target.errorUpd = Utils.castView(view, R.id.error_upd, "field 'errorUpd'", LinearLayout.class);
        errorUpdView = view;
        // Debouncing keeps a double tap from opening the settings screen and calling exitApp
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUpd();
            }
        });
        view = Utils.findRequiredView(source, R.id.error_exit, "field 'errorExit' and method 'onExit'");
        target.errorExit = Utils.castView(view, R.id.error_exit, "field 'errorExit'", LinearLayout.class);
        errorExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.error_button_ytube, "method 'onYo'");
        errorYoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYo();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentGPSStatus target = this.target;
        // Only one unbind is allowed per binding instance; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorUpd = null;
        target.errorExit = null;

        errorUpdView.setOnClickListener(null);
        errorUpdView = null;
        errorExitView.setOnClickListener(null);
        errorExitView = null;
        errorYoView.setOnClickListener(null);
        errorYoView = null;
    }
}

/*
 * Fills ActivityInitPin's two FrameLayout fields from the inflated view and clears them when
 * unbound.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class ActivityInitPin_ViewBinding implements Unbinder {
    private ActivityInitPin target;

    @UiThread
    public ActivityInitPin_ViewBinding(ActivityInitPin target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view is not a FrameLayout; the quoted field
        // name goes into that error message.
        target.contPin = Utils.findRequiredViewAsType(source, R.id.ap_cont_pin, "field 'contPin'", FrameLayout.class);
        target.progressFrame = Utils.findRequiredViewAsType(source, R.id.ap_progress_frame, "field 'progressFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ActivityInitPin target = this.target;
        // Unbinding works once: target is nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contPin = null;
        target.progressFrame = null;
    }
}

/*
 * Butter Knife binding for MapsActivity. The constructor looks up each bound id in the source view
 * and stores it in the activity's field, and unbind clears those fields again. The target is held
 * only until unbind, so a second unbind fails.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class MapsActivity_ViewBinding implements Unbinder {
    private MapsActivity target;

    @UiThread
    public MapsActivity_ViewBinding(MapsActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted field name is
        // used in the error message.
        target.kmStart = Utils.findRequiredViewAsType(source, R.id.a_n_maps_km_start, "field 'kmStart'", TextView.class);
        target.timeStart = Utils.findRequiredViewAsType(source, R.id.a_n_maps_time_start, "field 'timeStart'", TextView.class);
        target.kmRoute = Utils.findRequiredViewAsType(source, R.id.a_n_maps_km_route, "field 'kmRoute'", TextView.class);
        target.timeRoute = Utils.findRequiredViewAsType(source, R.id.a_n_maps_time_route, "field 'timeRoute'", TextView.class);
        target.naviProgressbar = Utils.findRequiredViewAsType(source, R.id.navi_progressbar, "field 'naviProgressbar'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MapsActivity target = this.target;

        // Clearing target before the fields makes a repeated unbind throw here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.kmStart = null;
        target.timeStart = null;
        target.kmRoute = null;
        target.timeRoute = null;
        target.naviProgressbar = null;

    }
}

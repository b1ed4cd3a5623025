/*
 * Connects the five TextView fields of an HOrderGeoZone holder to views found under a given root
 * view, and later releases them. The constructor looks up each required id and assigns it into the
 * target. unbind drops the holder reference and nulls every field, and may run only once per
 * binding.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.salom.R;

public final class HOrderGeoZone_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private HOrderGeoZone target;

    @UiThread
    public HOrderGeoZone_ViewBinding(HOrderGeoZone target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here with an exception naming the quoted field.
        target.gzhText = Utils.findRequiredViewAsType(source, R.id.gzh_text, "field 'gzhText'", TextView.class);
        target.gzhDistName = Utils.findRequiredViewAsType(source, R.id.gzh_dist_name, "field 'gzhDistName'", TextView.class);
        target.gzhDistValue = Utils.findRequiredViewAsType(source, R.id.gzh_dist_value, "field 'gzhDistValue'", TextView.class);
        target.gzhTimeName = Utils.findRequiredViewAsType(source, R.id.gzh_time_name, "field 'gzhTimeName'", TextView.class);
        target.gzhTimeValue = Utils.findRequiredViewAsType(source, R.id.gzh_time_value, "field 'gzhTimeValue'", TextView.class);
    }

    @Override
    public void unbind() {
        HOrderGeoZone target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gzhText = null;
        target.gzhDistName = null;
        target.gzhDistValue = null;
        target.gzhTimeName = null;
        target.gzhTimeValue = null;
    }
}
